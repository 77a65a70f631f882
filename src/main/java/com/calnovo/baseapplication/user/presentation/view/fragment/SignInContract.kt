/*
 * Callbacks the sign-in presenter uses for loading, results and errors, plus the source screen it
 * reports to analytics.
 */
package com.calnovo.baseapplication.user.presentation.view.fragment

/** What the sign-in presenter tells its screen. */
interface SignInContract {
    fun getSourceScreen(): String
    fun showLoading()
    fun hideLoading()
    fun incorrectEmail()
    fun onSuccess()
    fun onAuthenticationFailed(errorMessage: String)
    fun onNetworkError()
    fun onUnexpectedError()
}
