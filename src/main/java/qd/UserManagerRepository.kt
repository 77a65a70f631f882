/*
 * Keeps the chosen newsstand and the auto-download setting, under keys of its own, in the same
 * "user" preferences file that [UserRepository] uses. It asks [UserRepository] whether someone is
 * signed in.
 */
package qd

import android.content.Context
import com.calnovo.core.data.configuration.ConfigurationRepository
import javax.inject.Inject

/** The user's session and per-user settings, kept in SharedPreferences. */
class UserManagerRepository @Inject constructor(
    context: Context,
    private val userRepository: UserRepository,
    private val configurationRepository: ConfigurationRepository
) {

    private val preferences = context.getSharedPreferences(UserRepository.PREFERENCES, Context.MODE_PRIVATE)

    fun isUserLogged() = userRepository.isUserLogged()

    /** The current newsstand (store); the configured one until the user picks another. */
    fun getNewsstandId(): Int =
        preferences.getInt(KEY_NEWSSTAND_ID, configurationRepository.getDefaultNewsstandId())

    fun setNewsstandId(newsstandId: Int) {
        // apply writes to disk in the background, but a following getNewsstandId already sees the
        // new value in memory.
        preferences.edit().putInt(KEY_NEWSSTAND_ID, newsstandId).apply()
    }

    /** Whether new issues are downloaded automatically. */
    fun getAutomaticallyDownloadIssues(): Boolean = preferences.getBoolean(KEY_AUTO_DOWNLOAD, false)

    /** Saves whether new issues are downloaded automatically. */
    fun saveAutomaticallyDownloadIssues(downloadAutomatically: Boolean) {
        preferences.edit().putBoolean(KEY_AUTO_DOWNLOAD, downloadAutomatically).apply()
    }

    private companion object {
        const val KEY_NEWSSTAND_ID = "newsstand_id"
        const val KEY_AUTO_DOWNLOAD = "auto_download_issues"
    }
}
