/*
 * Lets the sign-in flow open goToFhLoginActivity's screen or merge guest purchases, each given the
 * screen the flow started from.
 */
package com.calnovo.baseapplication.user.presentation.view.activity

/** Authentication routes the sign-in screen asks for. */
interface AuthenticationView {
    fun goToFhLoginActivity(sourceScreen: String)
    fun mergeGuestUser(sourceScreen: String)
}
