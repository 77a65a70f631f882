/*
 * Builds intents for apps outside this one and starts them through [ActivityProvider]. One is an
 * e-mail draft to the contact address from configuration; the other is the store listing of this
 * package.
 */
package db

import android.app.Application
import android.content.Intent
import android.net.Uri
import com.audiencemedia.app2920.R
import com.calnovo.core.data.configuration.ConfigurationRepository
import com.calnovo.core.presentation.navigation.ActivityProvider
import javax.inject.Inject

/** Hands links to other apps: e-mail and the app store. */
class ExternalLinksNavigator @Inject constructor(
    private val application: Application,
    private val activityProvider: ActivityProvider,
    private val configurationRepository: ConfigurationRepository
) {

    /** An e-mail to the configured contact address with [content] as its body. */
    fun navigateToContactUsEmail(content: String) {
        // ACTION_SENDTO with a mailto: URI lets only e-mail apps answer. The subject comes from
        // resources and [content] fills the body.
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + configurationRepository.getContactUsEmail()))
            .putExtra(Intent.EXTRA_SUBJECT, application.getString(R.string.core_contact_us_subject))
            .putExtra(Intent.EXTRA_TEXT, content)
        activityProvider.start(intent)
    }

    /** This app's page in the app store. */
    fun navigateToPlayStore() {
        // The market: scheme opens the store app on the listing for this application's package
        // name.
        activityProvider.start(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + application.packageName)))
    }
}
