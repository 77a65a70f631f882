/*
 * Stores the user id, e-mail and social-account flag. Being signed in means only that a non-empty
 * user id is stored.
 */
package qd

import android.content.Context
import javax.inject.Inject

/** The signed-in user, kept in SharedPreferences; signed out while no user id is stored. */
class UserRepository @Inject constructor(context: Context) {

    private val preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)

    fun isUserLogged() = getUserId().isNotEmpty()

    /**
     * A missing key reads as the empty string, which counts as signed out.
     */
    fun getUserId(): String = preferences.getString(KEY_USER_ID, null).orEmpty()

    fun getEmail(): String = preferences.getString(KEY_EMAIL, null).orEmpty()

    fun hasSocialAccount() = preferences.getBoolean(KEY_SOCIAL, false)

    /** Signs the user in (an empty [userId] signs out). */
    fun saveUser(userId: String, email: String, socialAccount: Boolean = false) {
        // The three values are written in one edit. Signing out with an empty id still overwrites
        // the e-mail and the flag.
        preferences.edit()
            .putString(KEY_USER_ID, userId)
            .putString(KEY_EMAIL, email)
            .putBoolean(KEY_SOCIAL, socialAccount)
            .apply()
    }

    companion object {
        const val PREFERENCES = "user"
        private const val KEY_USER_ID = "user_id"
        private const val KEY_EMAIL = "email"
        private const val KEY_SOCIAL = "social_account"
    }
}
