/*
 * Keeps the reader settings the user picks in a private SharedPreferences file and hands some of
 * them to the reader SDK. Each getter reads its key with a default for a value that was never
 * saved. Each setter writes asynchronously with apply. The cellular, thumbnail and auto-delete
 * setters also copy the value onto the running SDK's preferences. When no SDK instance exists yet,
 * only the stored value changes.
 */
package ra

import android.content.Context
import com.calnovo.core.data.configuration.ConfigurationRepository
import com.calnovo.sdk.CalnovoPro
import com.calnovo.sdk.presentation.reader.view.custom.AutoDeleteMode
import com.calnovo.sdk.presentation.reader.view.custom.ReadMode
import javax.inject.Inject

/** The reader's settings that the user chooses, kept in SharedPreferences and given to the running SDK. */
class ReaderConfigurationRepository @Inject constructor(
    context: Context,
    private val configurationRepository: ConfigurationRepository
) {

    /**
     * Every setting lives under one of the companion keys in this single file, which all getters
     * and setters share.
     */
    private val preferences = context.getSharedPreferences("reader_configuration", Context.MODE_PRIVATE)

    /** The default reading mode as a [ReadMode] value; PDF unless only text mode is enabled. */
    fun getDefaultReadingMode(): Int = preferences.getInt(
        KEY_READING_MODE,
        if (!configurationRepository.isPdfModeEnabled() && configurationRepository.isTextModeEnable()) {
            // Text is chosen only when PDF mode is disabled and text mode is enabled; every other
            // combination, including both disabled, falls back to PDF.
            ReadMode.TEXT.value
        } else {
            ReadMode.PDF.value
        }
    )

    /**
     * Maps the stored Int back to a ReadMode; an Int that matches no constant's value gives PDF,
     * not an error.
     */
    fun getDefaultReadingModeForReaderSDK(): ReadMode =
        ReadMode.values().firstOrNull { it.value == getDefaultReadingMode() } ?: ReadMode.PDF

    fun saveDefaultReadingMode(mode: Int) {
        // Writes only the preference; unlike the other setters it does not touch the running SDK.
        preferences.edit().putInt(KEY_READING_MODE, mode).apply()
    }

    /**
     * Defaults to true, so downloads over mobile data are allowed until the user turns them off.
     */
    fun canDownloadUsingCellular() = preferences.getBoolean(KEY_CELLULAR, true)

    fun saveDownloadUsingCellular(value: Boolean) {
        preferences.edit().putBoolean(KEY_CELLULAR, value).apply()
        CalnovoPro.sdkOrNull()?.preferences?.allowMobileDataDownloads = value
    }

    fun shouldEnableThumbnailNavigation() = preferences.getBoolean(KEY_THUMBNAILS, true)

    fun saveEnableThumbnailNavigation(value: Boolean) {
        preferences.edit().putBoolean(KEY_THUMBNAILS, value).apply()
        CalnovoPro.sdkOrNull()?.preferences?.enableThumbnailsNavigation = value
    }

    /**
     * The mode is stored by enum name, so a missing key or a name matching no constant reads as
     * NEVER.
     */
    fun getAutoDeleteMode(): AutoDeleteMode =
        AutoDeleteMode.values().firstOrNull { it.name == preferences.getString(KEY_AUTO_DELETE, null) }
            ?: AutoDeleteMode.NEVER

    fun saveAutoDeleteMode(mode: AutoDeleteMode) {
        preferences.edit().putString(KEY_AUTO_DELETE, mode.name).apply()
        CalnovoPro.sdkOrNull()?.preferences?.autoDeleteMode = mode
    }

    private companion object {
        /**
         * Changing any of these strings leaves values already saved under the old key unread, and
         * the getters fall back to their defaults.
         */
        const val KEY_READING_MODE = "default_reading_mode"
        const val KEY_CELLULAR = "download_using_cellular"
        const val KEY_THUMBNAILS = "thumbnail_navigation"
        const val KEY_AUTO_DELETE = "auto_delete_mode"
    }
}
