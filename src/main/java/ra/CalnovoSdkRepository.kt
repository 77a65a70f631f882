/*
 * Forwards reader, download and library calls to the reader SDK's engine and library.
 */
package ra

import com.calnovo.sdk.CalnovoPro
import com.calnovo.sdk.domain.model.external.MeteredPaywallInfo
import com.calnovo.services.model.response.IssueItemDto
import javax.inject.Inject

/** The app's calls to the reader SDK, which must have been initialised. */
class CalnovoSdkRepository @Inject constructor() {

    /**
     * A getter, so CalnovoPro.sdk() is called again on every access instead of being held.
     */
    private val sdk get() = CalnovoPro.sdk()

    fun openReader(issueId: Int) = sdk.engine.openReader(issueId)

    fun openArticle(issueId: Int, publicationId: Int, articleId: Int? = null, meteredPaywallInfo: MeteredPaywallInfo? = null) =
        sdk.engine.openArticle(issueId, publicationId, articleId, meteredPaywallInfo)

    fun cancelDownload(issueId: Int) = sdk.engine.cancelDownload(issueId)

    /**
     * True when the SDK's library returns an entry for the issue.
     */
    fun holdsIssue(issueId: Int) = sdk.library.get(issueId) != null

    /** Adds an issue the user is entitled to to the library. */
    fun addToLibrary(issue: IssueItemDto) = sdk.library.add(issue)

    /**
     * The SDK archives lists of issues, so the one id is wrapped in a single-item list.
     */
    fun archive(issueId: Int) = sdk.library.archive(listOf(issueId))
}
