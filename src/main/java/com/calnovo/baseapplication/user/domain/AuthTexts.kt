/*
 * Small helpers for the sign-in screens: resource ids of optional override texts, an email format
 * check, a lookup that turns an empty override into null, and a wrapper that turns I/O failures of
 * sign-in calls into the app's network error.
 */
package com.calnovo.baseapplication.user.domain

import com.audiencemedia.app2920.R
import com.calnovo.core.data.resources.ResourcesRepository
import com.calnovo.core.domain.exception.CalnovoErrorType
import java.io.IOException

/** Sign-up screen texts a publisher may override; [resId] holds the override, empty for none. */
enum class OverrideText(val resId: Int) {
    TITLE(R.string.auth_override_sign_up_title),
    SIGN_UP_BUTTON(R.string.auth_override_sign_up_button)
}

/** Forgot password screen texts a publisher may override; [resId] holds the override, empty for none. */
enum class ForgotPasswordText(val resId: Int) {
    TITLE(R.string.auth_override_forgot_password_title),
    DESCRIPTION(R.string.auth_override_forgot_password_description)
}

private val EMAIL_FORMAT = Regex("[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}")

fun isValidEmail(email: String) = EMAIL_FORMAT.matches(email.trim())

/** [id] when its text is not empty, else null. */
fun ResourcesRepository.overrideOf(id: Int): Int? = id.takeIf { getString(id).isNotEmpty() }

/** Runs a sign-in service call; an unreachable service becomes [CalnovoErrorType.NetworkError]. */
inline fun <T> signInServiceCall(call: () -> T): T = try {
    // Inline, so call can return from the function that encloses it; exceptions other than
    // IOException pass through unchanged.
    call()
} catch (unreachable: IOException) {
    // The IOException is passed to NetworkError when it is created.
    throw CalnovoErrorType.NetworkError(unreachable)
}
