/*
 * Callbacks through which the forgot password presenter drives its screen's wait dialog, error
 * display and success exit.
 */
package com.calnovo.baseapplication.user.presentation.view.fragment

/** What the forgot password presenter tells its screen. */
interface ForgotPasswordView {
    fun showLoading()
    fun hideLoading()
    fun incorrectEmail()
    fun onSuccess()
    fun onAuthenticationFailed(code: String, message: String)
    fun onNetworkError()
    fun onUnexpectedError()
}
