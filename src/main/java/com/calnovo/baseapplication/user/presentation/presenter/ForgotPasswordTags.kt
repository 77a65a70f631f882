/*
 * Holds the log tag shared by the forgot password flow.
 */
package com.calnovo.baseapplication.user.presentation.presenter

/** Log tag of the forgot password flow. */
object ForgotPasswordTags {
    const val TAG = "ForgotPassword"
}
