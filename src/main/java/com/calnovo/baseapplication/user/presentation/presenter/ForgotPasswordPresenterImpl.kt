package com.calnovo.baseapplication.user.presentation.presenter

import android.util.Log

import com.audiencemedia.app2920.R
import com.calnovo.baseapplication.user.domain.ForgotPasswordText
import com.calnovo.baseapplication.user.domain.forgotpassword.ForgotPasswordInteractor
import com.calnovo.baseapplication.user.presentation.view.fragment.ForgotPasswordPresenter
import com.calnovo.baseapplication.user.presentation.view.fragment.ForgotPasswordView
import com.calnovo.core.domain.exception.CalnovoErrorType
import com.calnovo.core.domain.exception.CalnovoException
import com.calnovo.core.presentation.presenter.BasePresenter
import com.calnovo.services.model.exception.GigyaException

import java.io.IOException

import javax.inject.Inject

import com.calnovo.core.coroutines.CoroutineDispatchers

/**
 * Presenter to handle forgot password process.
 */
class ForgotPasswordPresenterImpl @Inject constructor(
    private val viewContract: ForgotPasswordView,
    private val forgotPasswordInteractor: ForgotPasswordInteractor,
    private val coroutineDispatchers: CoroutineDispatchers
) : BasePresenter(), ForgotPasswordPresenter {

    /**
     * Method executes the forgot password process. Before sending a request of forgot password the
     * form is validated against all possible errors. Errors are notified to the view.
     *
     * @param email Email entered by user
     */
    override fun forgotPasswordProcess(email: String) {
        // An invalid email ends the process here. validateFields has already told the view, and no
        // request or loading indicator is started.
        if (validateFields(email)) {
            // Once loading is shown, every outcome below must hide it. Success notifies the view
            // first and then hides it, while errors hide it before reporting.
            showProgress()
            runTask(
                {
                    forgotPasswordInteractor.forgotPassword(email)
                },
                onSuccess = {
                    handleSuccess()
                    hideProgress()
                },
                onError = { throwable ->
                    hideProgress()
                    when (throwable) {
                        is CalnovoException -> handleCalnovoException(throwable)
                        is GigyaException -> {
                            // Gigya failures pass their own internal code. A null localized
                            // message becomes an empty string, so the view never receives null.
                            notifyAuthenticationFailedError(
                                throwable.internalCode,
                                throwable.localizedMessage.orEmpty()
                            )
                        }
                        else -> notifyUnexpectedError()
                    }
                },
                coroutineDispatchers = coroutineDispatchers
            )
        }
    }

    /**
     * A null override falls back to the default password-reset message.
     */
    override fun forgotPasswordSuccessMessage(): Int {
        return forgotPasswordInteractor.overridePasswordSuccessMessage()
            ?: R.string.password_reset_message
    }

    override fun getTextsToOverride(): Map<ForgotPasswordText, Int> {
        return forgotPasswordInteractor.overrideTexts()
    }

    /**
     * The indicator is hidden before onDestroy so a cancelled load does not leave the view showing
     * progress.
     */
    override fun onLoadingCancelled() {
        hideProgress()
        onDestroy()
    }

    private fun handleSuccess() {
        viewContract.onSuccess()
    }

    private fun handleCalnovoException(calnovoException: CalnovoException) {
        // API errors forward the server's code and message, each defaulting to an empty string
        // when null. Network errors get their own notice, and any other CalnovoException gets the
        // generic unexpected-error notice.
        when (calnovoException) {
            is CalnovoErrorType.ApiError -> {
                try {
                    val error = calnovoException
                    notifyAuthenticationFailedError(
                        error.errorCode.orEmpty(),
                        error.errorMessage.orEmpty()
                    )
                } catch (ioException: IOException) {
                    Log.e(
                        ForgotPasswordTags.TAG,
                        "onError: ${ioException.message}",
                        ioException
                    )
                    notifyUnexpectedError()
                }
            }
            is CalnovoErrorType.NetworkError -> notifyNetworkError()
            else -> notifyUnexpectedError()
        }
    }

    private fun hideProgress() {
        viewContract.hideLoading()
    }

    private fun notifyAuthenticationFailedError(code: String, message: String) {
        viewContract.onAuthenticationFailed(code, message)
    }

    private fun notifyIncorrectEmail() {
        viewContract.incorrectEmail()
    }

    private fun notifyNetworkError() {
        viewContract.onNetworkError()
    }

    private fun notifyUnexpectedError() {
        viewContract.onUnexpectedError()
    }

    private fun showProgress() {
        viewContract.showLoading()
    }

    /**
     * Method used to validate if the data entered by the user is correct.
     *
     * @param email -> String that represents the email entered by the user.
     *
     * @return true if all the fields are valid. If not, it will notify the view and return false.
     */
    private fun validateFields(email: String): Boolean {
        if (!forgotPasswordInteractor.validateEmail(email)) {
            notifyIncorrectEmail()
            return false
        }
        return true
    }
}
