/*
 * Drives a sign-up screen. It picks the legal and opt-in texts the view shows, opens the legal web
 * pages and tracks those clicks, and runs sign-up once the form passes local checks. Each
 * background call goes through runTask with the injected dispatchers. The contract's loading state
 * is shown before the call and hidden in both the success and error callbacks. Sign-up failures
 * are sorted by type: Calnovo API errors and one Gigya code pair reach the view as an
 * authentication failure carrying a code and message, network errors get their own callback, and
 * everything else is reported as unexpected.
 */
package com.calnovo.baseapplication.user.presentation.presenter.signup

import android.util.Log
import android.util.SparseArray
import com.audiencemedia.app2920.R
import com.calnovo.baseapplication.user.domain.AuthenticationConfigurationInteractor
import com.calnovo.baseapplication.user.domain.OverrideText
import com.calnovo.baseapplication.user.domain.signup.SignUpInteractor
import com.calnovo.baseapplication.user.presentation.view.fragment.SignUpContract
import com.calnovo.baseapplication.webview.navigator.WebViewNavigator
import com.calnovo.core.domain.exception.CalnovoErrorType
import com.calnovo.core.domain.exception.CalnovoException
import com.calnovo.core.presentation.presenter.BasePresenter
import com.calnovo.services.model.exception.GigyaException
import ed.AuthViewTypes
import java.io.IOException
import javax.inject.Inject
import com.calnovo.core.data.resources.ResourcesRepository
import com.calnovo.core.coroutines.CoroutineDispatchers
import wc.AuthenticationTrackerInteractor

class SignUpPresenter @Inject
constructor(
    private var signUpContract: SignUpContract,
    private val signUpInteractor: SignUpInteractor,
    private val authenticationTrackerInteractor: AuthenticationTrackerInteractor,
    private val authenticationConfigurationInteractor: AuthenticationConfigurationInteractor,
    private val resourcesRepository: ResourcesRepository,
    private val webViewNavigator: WebViewNavigator,
    private val coroutineDispatchers: CoroutineDispatchers
) : BasePresenter() {

    // The rule is turned into a string only once, on first access. That happens inside
    // validateFields after the email and name checks pass. Later calls reuse that string even if
    // the interactor would now return a different resource.
    private val passwordValidationRule: String by lazy {
        resourcesRepository.getString(
            signUpInteractor.passwordValidationRule()
        )
    }

    // Shows loading, asks the interactor in the background whether explicit consent is needed,
    // then hides loading before passing the answer to the view.
    fun checkCurrentNewsstandRequiresExplicitConsent() {
        showProgress()

        runTask(
            task = {
                signUpInteractor.currentNewsstandRequiresExplicitConsent()
            },
            onSuccess = { requiresConsent ->
                hideProgress()

                signUpContract.checkConsent(requiresConsent)
            },
            onError = {
                hideProgress()

                signUpContract.checkConsent(true)
            },
            coroutineDispatchers = coroutineDispatchers
        )
    }

    fun checkExistsPublisherName() {
        // With a publisher name, the publisher variants of the texts are used and the view gets
        // showPublisherLegalInformation; otherwise it gets showLegalInformation with the generic
        // texts.
        if (authenticationConfigurationInteractor.existsPublisherName()) {
            // Both custom URLs select the combined terms-and-privacy text, and a custom privacy
            // URL alone selects the privacy text. Every other case falls to the terms text,
            // including a custom terms URL alone or no custom URL.
            val publisherLegalInformationTextRes =
                when {
                    authenticationConfigurationInteractor.hasCustomPrivacyPolicyUrl() && authenticationConfigurationInteractor.hasCustomTermsOfServiceUrl() ->
                        R.string.sign_up_terms_and_conditions_privacy_policy_publisher

                    authenticationConfigurationInteractor.hasCustomPrivacyPolicyUrl() ->
                        R.string.sign_up_privacy_policy_publisher

                    else ->
                        R.string.sign_up_terms_and_conditions_publisher
                }
            // A non-null override from the interactor wins over the computed resource. Only null
            // falls back, and the legal and opt-in texts fall back independently.
            val legalInformation =
                signUpInteractor.overrideLegalText() ?: publisherLegalInformationTextRes
            val optIn =
                signUpInteractor.overrideOptInText() ?: R.string.sign_up_opt_in_publisher
            signUpContract.showPublisherLegalInformation(legalInformation, optIn)
        } else {
            val legalInformation =
                signUpInteractor.overrideLegalText() ?: R.string.sign_up_terms_and_conditions_and_cookies
            val optIn =
                signUpInteractor.overrideOptInText() ?: R.string.sign_up_opt_in
            signUpContract.showLegalInformation(legalInformation, optIn)
        }
    }

    fun getPublisherName(): String? {
        return authenticationConfigurationInteractor.getPublisherName()
    }

    fun getTextsToOverride(): Map<OverrideText, Int?> {
        return signUpInteractor.overrideTexts()
    }

    // An empty option list hides the extra sign-up section instead of adding nothing to it.
    fun getSignUpExtraOptions() {
        val extraOptions = signUpInteractor.getProperAuthOptions()

        when {
            extraOptions.isNotEmpty() ->
                signUpContract.addExtraSignUpOptions(extraOptions)

            else -> signUpContract.hideExtraSignUpOptions()
        }
    }

    fun openSignUpCookies() {
        webViewNavigator.navigateToCookiesPolicy()
    }

    // Navigation happens first, then a click event tagged with the given source screen is tracked.
    fun openSignUpPrivacyPolicy(sourceScreen: String) {
        webViewNavigator.navigateToPrivacyPolicy(R.string.legal_notices_item)
        trackOpenPrivacyPolicyEvent(sourceScreen)
    }

    // Opens the same terms page as openSignUpTermsOfService but records no tracking event.
    fun openSignUpPublisherTermsAndConditions() {
        webViewNavigator.navigateToTermsOfService(R.string.legal_notices_item)
    }

    fun openSignUpTermsOfService(sourceScreen: String) {
        webViewNavigator.navigateToTermsOfService(R.string.legal_notices_item)
        trackOpenTermsOfServiceEvent(sourceScreen)
    }

    fun signUpProcess(
        email: String,
        password: String,
        passwordConfirmation: String,
        optOutMarketing: Boolean,
        accountId: String?,
        firstName: String?,
        lastName: String?
    ) {
        // If validation fails, the failing field has already been reported to the view, and no
        // loading is shown and no task runs.
        if (validateFields(email, password, passwordConfirmation, firstName, lastName)) {

            showProgress()

            // On success, the sign-up action is tracked with the source screen read from the
            // contract at that moment, then the view is told of success, and loading is hidden
            // last. On error, loading is hidden before the error is routed.
            runTask(
                task = {
                    signUpInteractor.doSignUp(
                        email, password,
                        optOutMarketing, accountId,
                        firstName, lastName
                    )
                },
                onSuccess = {
                    authenticationTrackerInteractor.trackSignUpAction(signUpContract.getSourceScreen())
                    handleSuccess()
                    hideProgress()
                },
                onError = {
                    hideProgress()

                    when (it) {
                        is CalnovoException ->
                            handleCalnovoException(it)
                        is GigyaException ->
                            handleGigyaException(it)
                        else ->
                            notifyUnexpectedError()
                    }
                },
                coroutineDispatchers = coroutineDispatchers
            )
        }
    }

    fun toViewType(authOption: String): Int {
        return AuthViewTypes.toAuthViewType(authOption)
    }

    // Example: errorCode 400009 with errorItem 400003 calls onAuthenticationFailed with the
    // internal code and message. Code 400009 with any other item, or any other code, calls
    // onUnexpectedError.
    private fun handleGigyaException(gigyaException: GigyaException) {
        // Only this error code / error item pair is reported to the user with its message
        when (gigyaException.errorCode) {

            // Any other code, or another item under this code, is reported as an unexpected error.
            400009 -> {

                when (gigyaException.errorItem) {

                    400003 -> {
                        val internalCode = gigyaException.internalCode
                        val errorMessage = gigyaException.localizedMessage
                        // A null localized message is sent as an empty string.
                        notifyAuthenticationFailedError(internalCode, errorMessage ?: "")
                    }

                    else -> notifyUnexpectedError()
                }
            }

            else -> notifyUnexpectedError()
        }
    }

    private fun handleSuccess() {
        signUpContract.onSuccess()
    }

    // ApiError sends the internal code and message to the view, with null replaced by "" so the
    // view always receives non-null strings. An IOException raised while reading them is logged
    // under TAG and reported as an unexpected error. NetworkError and all other subtypes get their
    // own callbacks.
    private fun handleCalnovoException(calnovoException: CalnovoException) {
        when (calnovoException) {
            is CalnovoErrorType.ApiError -> {
                try {
                    val internalCode = calnovoException.internalCode
                    val errorMessage = calnovoException.errorMessage
                    notifyAuthenticationFailedError(internalCode ?: "", errorMessage ?: "")
                } catch (ex: IOException) {
                    Log.e(TAG, "onError: ${ex.message}", ex)
                    notifyUnexpectedError()
                }
            }
            is CalnovoErrorType.NetworkError -> notifyNetworkError()

            else -> notifyUnexpectedError()
        }
    }

    private fun notifyAuthenticationFailedError(internalCode: String, errorMessage: String) {
        signUpContract.onAuthenticationFailed(internalCode, errorMessage)
    }

    // Called from both runTask callbacks, so loading is cleared on success and failure alike.
    internal fun hideProgress() {
        signUpContract.hideLoading()
    }

    private fun notifyEmptyFirstName() {
        signUpContract.firstNameEmpty()
    }

    private fun notifyEmptyLastName() {
        signUpContract.lastNameEmpty()
    }

    private fun notifyIncorrectEmail() {
        signUpContract.incorrectEmail()
    }

    private fun notifyIncorrectPasswordFormat() {
        signUpContract.incorrectPasswordFormat()
    }

    private fun notifyNetworkError() {
        signUpContract.onNetworkError()
    }

    private fun notifyPasswordMissmatch() {
        signUpContract.passwordsMismatch()
    }

    internal fun notifyUnexpectedError() {
        signUpContract.onUnexpectedError()
    }

    private fun showProgress() {
        signUpContract.showLoading()
    }

    private fun trackOpenPrivacyPolicyEvent(sourceScreen: String) {
        // The parameters are keyed by a string resource id rather than a literal key, and the
        // event itself is also named by a resource id.
        val params = SparseArray<String>()
        params.put(com.calnovo.sdk.R.string.an_param_source_screen, sourceScreen)
        authenticationTrackerInteractor.trackClickOnConditionsLink(
            R.string.an_click_privacy_policy,
            params
        )
    }

    private fun trackOpenTermsOfServiceEvent(sourceScreen: String) {
        val params = SparseArray<String>()
        params.put(com.calnovo.sdk.R.string.an_param_source_screen, sourceScreen)
        authenticationTrackerInteractor.trackClickOnConditionsLink(
            R.string.an_click_terms_and_conditions,
            params
        )
    }

    // Checks run in a fixed order, email, first name, last name, password format and confirmation
    // match, and stop at the first failure, so the view only ever hears about one problem. A null
    // name skips its check. A non-null name that fails validation is reported as empty. Example: a
    // valid email, a null first name and a last name that fails validation give lastNameEmpty and
    // false, and the password is never examined.
    private fun validateFields(
        email: String,
        password: String,
        passwordConfirmation: String,
        firstName: String?,
        lastName: String?
    ): Boolean {
        if (!signUpInteractor.validateEmail(email)) {
            notifyIncorrectEmail()
            return false
        }
        if (firstName != null && !signUpInteractor.validateFirstName(firstName)) {
            notifyEmptyFirstName()
            return false
        }
        if (lastName != null && !signUpInteractor.validateLastName(lastName)) {
            notifyEmptyLastName()
            return false
        }
        // Reading passwordValidationRule here is what resolves the lazy rule string, on the first
        // call that gets this far.
        if (!signUpInteractor.validatePassword(password, passwordValidationRule)) {
            notifyIncorrectPasswordFormat()
            return false
        }
        // Runs only after the password format passes, so a malformed password with a non-matching
        // confirmation reports the format error, not the mismatch.
        if (!signUpInteractor.matchPasswords(password, passwordConfirmation)) {
            notifyPasswordMissmatch()
            return false
        }
        return true
    }
}
