/*
 * Turns the app's configured web pages into WebViewActivity launches. Each method picks a URL from
 * ConfigurationRepository and a title, either from a string resource or from the configuration,
 * and passes both to open. open builds the intent on the application context and starts it through
 * ActivityProvider, which uses the top activity when there is one. The contact-us and
 * external-link pages first get the caller's key-value pairs added to their query string.
 */
package com.calnovo.baseapplication.webview.navigator

import android.app.Application
import android.net.Uri
import androidx.annotation.StringRes
import com.audiencemedia.app2920.R
import com.calnovo.baseapplication.webview.presentation.WebViewActivity
import com.calnovo.core.data.configuration.ConfigurationRepository
import com.calnovo.core.presentation.navigation.ActivityProvider
import javax.inject.Inject

/** Opens the configured web pages in [WebViewActivity]. */
class WebViewNavigator @Inject constructor(
    private val application: Application,
    private val activityProvider: ActivityProvider,
    private val configurationRepository: ConfigurationRepository
) {

    /**
     * The caller chooses the title resource; the URL is the custom one when set, otherwise the
     * default.
     */
    fun navigateToTermsOfService(@StringRes titleId: Int) =
        open(configurationRepository.getTermsOfServiceUrl(), application.getString(titleId))

    fun navigateToPrivacyPolicy(@StringRes titleId: Int) =
        open(configurationRepository.getPrivacyPolicyUrl(), application.getString(titleId))

    fun navigateToCookiesPolicy() =
        open(configurationRepository.getCookiesPolicyUrl(), application.getString(R.string.core_cookies_policy))

    /**
     * Title and URL both come from the configuration, not from string resources.
     */
    fun navigateToCCPA() = open(configurationRepository.getCcpaUrl(), configurationRepository.getCcpaTitle())

    fun navigateToDoNotSellMyData() = open(configurationRepository.getDoNotSellUrl(), configurationRepository.getDoNotSellTitle())

    /** The contact-us page, with the device metadata appended as query parameters. */
    fun navigateToContactUsUrl(queryParams: Map<String, String>) {
        // buildUpon keeps any query already in the configured URL; the new parameters go after it.
        val url = Uri.parse(configurationRepository.getContactUsUrl()).buildUpon()
        // Parameters go in the map's order and appendQueryParameter encodes them; for example a
        // pair of key os and value 14 adds os=14.
        queryParams.forEach { (key, value) -> url.appendQueryParameter(key, value) }
        open(url.build().toString(), application.getString(R.string.profile_support_contactus))
    }

    fun open(url: String, title: String) {
        // The intent is built on the application context; ActivityProvider decides whether it
        // starts from the top activity or as a new task.
        activityProvider.start(WebViewActivity.getCallingIntent(application, url, title))
    }

    /** The configured external link, with the device metadata appended as query parameters. */
    fun navigateToExternalLink(queryParams: Map<String, String>) {
        val url = Uri.parse(configurationRepository.getExternalLinkUrl()).buildUpon()
        queryParams.forEach { (key, value) -> url.appendQueryParameter(key, value) }
        open(url.build().toString(), application.getString(R.string.external_url_title))
    }
}
