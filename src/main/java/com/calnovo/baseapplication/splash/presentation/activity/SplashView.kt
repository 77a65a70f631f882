/*
 * The contract SplashPresenter drives: dialogs for an outdated app or a failed load, deep link
 * checks, the push-launch test and closing the screen.
 */
package com.calnovo.baseapplication.splash.presentation.activity

/** The start screen, as [com.calnovo.baseapplication.splash.presentation.presenter.SplashPresenter] drives it. */
interface SplashView {
    fun showInvalidVersionDialog()
    fun showRetryDialog()

    /** Opens a pending deep link, if there is one; otherwise runs [runIfNoDeepLink]. */
    fun checkPendingBranchIoDeepLinks(runIfNoDeepLink: () -> Unit)
    fun recheckPendingBranchIoDeepLinks()
    fun finishActivity()
    /**
     * The presenter checks this before any deep link, so a push launch skips the deep link check.
     */
    fun isOpenedFromPushNotification(): Boolean
}
