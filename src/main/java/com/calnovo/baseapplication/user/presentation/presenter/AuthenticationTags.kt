/*
 * Holds the log tag shared by the authentication flow.
 */
package com.calnovo.baseapplication.user.presentation.presenter

/** Log tag of the authentication flow. */
object AuthenticationTags {
    const val TAG = "Authentication"
}
