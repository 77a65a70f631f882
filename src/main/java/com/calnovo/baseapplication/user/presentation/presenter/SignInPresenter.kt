/*
 * Drives the e-mail sign-in form. It checks the address locally first, then runs
 * SignInInteractor.signIn on the given dispatchers and maps the result to SignInContract calls.
 * The view gets showLoading and hideLoading around each service call, and the sign-in is tracked,
 * with the view's source screen, only on success.
 */
package com.calnovo.baseapplication.user.presentation.presenter

import com.calnovo.baseapplication.user.domain.AuthenticationConfigurationInteractor
import com.calnovo.baseapplication.user.domain.signin.SignInInteractor
import com.calnovo.baseapplication.user.presentation.view.fragment.SignInContract
import com.calnovo.core.coroutines.CoroutineDispatchers
import com.calnovo.core.domain.exception.CalnovoErrorType
import com.calnovo.core.presentation.presenter.BasePresenter
import com.calnovo.services.model.exception.GigyaException
import wc.AuthenticationTrackerInteractor
import javax.inject.Inject

class SignInPresenter @Inject constructor(
    private val view: SignInContract,
    private val signInInteractor: SignInInteractor,
    private val authenticationConfigurationInteractor: AuthenticationConfigurationInteractor,
    private val authenticationTrackerInteractor: AuthenticationTrackerInteractor,
    private val coroutineDispatchers: CoroutineDispatchers
) : BasePresenter() {

    fun getAuthOptions() = authenticationConfigurationInteractor.getAuthOptions()

    /** A malformed e-mail is reported without calling the sign-in service. */
    fun signIn(email: String, password: String) {
        if (!signInInteractor.validateEmail(email)) {
            view.incorrectEmail()
            return
        }
        // The loading indicator is shown only after validation passes, and hideLoading runs in
        // both outcomes before the result callback.
        view.showLoading()
        // Errors split three ways: a GigyaException passes on its message, which may be empty;
        // CalnovoErrorType.NetworkError goes to onNetworkError; anything else is unexpected.
        runTask(
            task = { signInInteractor.signIn(email, password) },
            onSuccess = {
                authenticationTrackerInteractor.trackSignInAction(view.getSourceScreen())
                view.hideLoading()
                view.onSuccess()
            },
            onError = {
                view.hideLoading()
                when (it) {
                    is GigyaException -> view.onAuthenticationFailed(it.localizedMessage.orEmpty())
                    is CalnovoErrorType.NetworkError -> view.onNetworkError()
                    else -> view.onUnexpectedError()
                }
            },
            coroutineDispatchers = coroutineDispatchers
        )
    }
}
