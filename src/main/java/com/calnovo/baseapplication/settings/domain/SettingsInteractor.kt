/*
 * Answers the settings screens' questions about the device and the user: connectivity, a test-mode
 * flag, whether a contact URL is configured, the app version and a DeviceInfo snapshot. The
 * test-mode flag is read and written only through the private "settings" preference file under one
 * key, so enableTestMode and disableTestMode are seen by the next isTestModeEnabled call.
 * getDeviceMetadata reuses getAppVersion and reads the user repositories at call time, so each
 * snapshot reflects the current user.
 */
package com.calnovo.baseapplication.settings.domain

import android.content.Context
import android.os.Build
import com.calnovo.core.data.configuration.ConfigurationRepository
import com.calnovo.services.deviceConnectivity
import qd.UserManagerRepository
import qd.UserRepository
import xd.DeviceInfo
import java.util.Locale
import javax.inject.Inject

/** Test mode, connectivity and device facts for the settings screens. */
class SettingsInteractor @Inject constructor(
    private val context: Context,
    private val configurationRepository: ConfigurationRepository,
    private val userRepository: UserRepository,
    private val userManagerRepository: UserManagerRepository
) {

    private val preferences = context.getSharedPreferences("settings", Context.MODE_PRIVATE)

    /**
     * deviceConnectivity(context) returns a function, and the trailing () calls it, so
     * connectivity is checked on every call rather than once at construction.
     */
    fun isConnectedToInternet() = deviceConnectivity(context)()

    /**
     * False until setTestMode has stored a value.
     */
    fun isTestModeEnabled() = preferences.getBoolean(KEY_TEST_MODE, false)

    fun enableTestMode() = setTestMode(true)

    fun disableTestMode() = setTestMode(false)

    /**
     * A configured but empty URL counts as having none.
     */
    fun hasContactUsUrl() = configurationRepository.getContactUsUrl().isNotEmpty()

    /** The installed app's version name; empty when the package manager has none. */
    fun getAppVersion(): String =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName.orEmpty()

    /**
     * deviceModel joins manufacturer and model with one space, so manufacturer "X" and model "Y"
     * give "X Y"; the locale is the default locale's toString form, such as "en_US".
     */
    fun getDeviceMetadata() = DeviceInfo(
        appVersion = getAppVersion(),
        osVersion = Build.VERSION.RELEASE.orEmpty(),
        deviceModel = "${Build.MANUFACTURER} ${Build.MODEL}",
        locale = Locale.getDefault().toString(),
        newsstandId = userManagerRepository.getNewsstandId(),
        userId = userRepository.getUserId()
    )

    private fun setTestMode(enabled: Boolean) {
        // apply() writes to disk in the background but updates the in-memory preferences at once,
        // so isTestModeEnabled sees the new value immediately.
        preferences.edit().putBoolean(KEY_TEST_MODE, enabled).apply()
    }

    private companion object {
        const val KEY_TEST_MODE = "test_mode"
    }

    fun getEmail() = userRepository.getEmail()

    fun hasSocialAccount() = userRepository.hasSocialAccount()
}
