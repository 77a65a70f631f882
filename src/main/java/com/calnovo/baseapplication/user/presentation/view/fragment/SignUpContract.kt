/*
 * Declares the calls a sign-up presenter makes on its screen: set-up of consent, legal texts and
 * extra options, the loading state, one call for each invalid form field, and the outcome of the
 * sign-up.
 */
package com.calnovo.baseapplication.user.presentation.view.fragment

/** What the sign-up presenter tells its screen. */
interface SignUpContract {
    fun getSourceScreen(): String
    fun checkConsent(requiresConsent: Boolean)
    fun showLegalInformation(legalText: Int, optInText: Int)
    fun showPublisherLegalInformation(legalText: Int, optInText: Int)
    fun addExtraSignUpOptions(options: List<String>)
    fun hideExtraSignUpOptions()
    fun showLoading()
    fun hideLoading()
    fun incorrectEmail()
    fun firstNameEmpty()
    fun lastNameEmpty()
    fun incorrectPasswordFormat()
    fun passwordsMismatch()
    fun onSuccess()
    fun onAuthenticationFailed(internalCode: String, errorMessage: String)
    fun onNetworkError()
    fun onUnexpectedError()
}
