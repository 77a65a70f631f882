/*
 * Turns issues and articles into plain text and offers it through the system chooser. The two
 * listeners give the reader different texts for an article and for a story.
 */
package ff

import android.content.Intent
import com.calnovo.core.data.configuration.ConfigurationRepository
import com.calnovo.core.presentation.navigation.ActivityProvider
import gf.MagazineShareInfo
import gf.ShareArticleListener
import javax.inject.Inject

/** Shares issues and articles as text through the system share sheet. */
class SharingRepository @Inject constructor(
    private val activityProvider: ActivityProvider,
    private val configurationRepository: ConfigurationRepository
) {
    fun share(info: MagazineShareInfo) = send("${info.publicationName}: ${info.issueName}")

    /** Shares the article's title with its link (the configured story link and the article id). */
    fun getArticleShareListener() = ShareArticleListener {
        // The id is appended right after the configured link with no separator.
        send("${it.title}\n${configurationRepository.getShareStoryLink()}${it.id}")
    }

    /** Shares the article's title and publication, without a link. */
    fun getStoryShareListener() = ShareArticleListener { send("${it.title} (${it.publicationName})") }

    private fun send(text: String) {
        val share = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
        // createChooser shows the system picker every time rather than using a remembered default
        // app.
        activityProvider.start(Intent.createChooser(share, null))
    }
}
