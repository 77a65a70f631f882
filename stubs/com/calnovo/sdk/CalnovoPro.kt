// Stand-in for the reader SDK (engine and renderer): it keeps its set-up, records what it is asked to
// open, download or delete, reports each request to its trackers, and holds the in-memory library.
package com.calnovo.sdk

import android.app.Application
import android.content.Intent
import com.calnovo.sdk.domain.model.external.MeteredPaywallInfo
import com.calnovo.services.NewsstandsApi
import com.calnovo.services.model.response.IssueItemDto
import com.google.firebase.ml.naturallanguage.FirebaseNaturalLanguage

class CalnovoPro private constructor(
    val application: Application,
    val apiConfiguration: CalnovoApiConfiguration,
    val configuration: CalnovoConfiguration,
    val naturalLanguage: FirebaseNaturalLanguage?
) {
    val preferences = CalnovoProPreferences(configuration)
    val library: IssueLibrary = IssueLibrary { engine.record(it) }
    private val api by lazy { NewsstandsApi(application) }
    val engine: ReaderEngine = ReaderEngine(library, configuration.trackers) { issueId ->
        api.getIssues(apiConfiguration.newsstandId, ids = listOf(issueId)).firstOrNull()
    }

    companion object {
        private var instance: CalnovoPro? = null

        /** Starts the SDK; a second call starts it afresh with the new set-up and an empty library. */
        fun initialize(
            application: Application,
            apiConfiguration: CalnovoApiConfiguration,
            configuration: CalnovoConfiguration,
            naturalLanguage: FirebaseNaturalLanguage?
        ) {
            instance = CalnovoPro(application, apiConfiguration, configuration, naturalLanguage)
        }

        fun sdk(): CalnovoPro = checkNotNull(instance) { "CalnovoPro.initialize has not been called" }

        /** The started SDK, or null before [initialize]. */
        fun sdkOrNull(): CalnovoPro? = instance
    }
}

/** One thing the app asked the reader to do. */
data class ReaderRequest(
    val action: Action,
    val issueId: Int,
    val publicationId: Int? = null,
    val articleId: Int? = null,
    val meteredPaywallInfo: MeteredPaywallInfo? = null
) {
    enum class Action { OPEN_READER, OPEN_ARTICLE, DOWNLOAD, CANCEL_DOWNLOAD, DELETE, ARCHIVE, UNARCHIVE }
}

class ReaderEngine internal constructor(
    private val library: IssueLibrary,
    private val trackers: List<CalnovoTracker>,
    private val findIssue: (Int) -> IssueItemDto?
) {
    enum class DownloadEvent { COMPLETED, ERROR, PROGRESS, PAUSED_MOBILE_DATA, PAUSED_NO_INTERNET }

    private val recorded = mutableListOf<ReaderRequest>()
    private val intents = mutableMapOf<DownloadEvent, Intent>()

    /** Everything asked of the reader so far, oldest first. */
    val requests: List<ReaderRequest> get() = synchronized(recorded) { recorded.toList() }

    /** The intent each download notification opens. */
    val downloadIntents: Map<DownloadEvent, Intent> get() = intents.toMap()

    /** Records [request] and reports it to the trackers as an event named after its action. */
    internal fun record(request: ReaderRequest) {
        synchronized(recorded) { recorded += request }
        val params = listOf("issue_id" to request.issueId, "publication_id" to request.publicationId, "article_id" to request.articleId)
            .mapNotNull { (key, value) -> value?.let { key to it.toString() } }.toMap()
        trackers.forEach { it.trackEvent(request.action.name.lowercase(), params) }
    }

    fun setDownloadCompletedPendingIntent(intent: Intent) { intents[DownloadEvent.COMPLETED] = intent }
    fun setDownloadErrorPendingIntent(intent: Intent) { intents[DownloadEvent.ERROR] = intent }
    fun setDownloadProgressPendingIntent(intent: Intent) { intents[DownloadEvent.PROGRESS] = intent }
    fun setDownloadPausedMobileDataPendingIntent(intent: Intent) { intents[DownloadEvent.PAUSED_MOBILE_DATA] = intent }
    fun setDownloadPausedNoInternetPendingIntent(intent: Intent) { intents[DownloadEvent.PAUSED_NO_INTERNET] = intent }

    /**
     * Opens a whole issue. An issue the library does not hold opens only when the server lists it
     * as free, and is then added to the library; any other is refused.
     * @throws java.io.IOException when the server must be asked and cannot be reached
     */
    fun openReader(issueId: Int) {
        val held = library.get(issueId) ?: run {
            val issue = requireNotNull(findIssue(issueId)) { "Unknown issue $issueId" }
            check(issue.isFree) { "Issue $issueId is not held" }
            library.add(issue)
        }
        record(ReaderRequest(ReaderRequest.Action.OPEN_READER, issueId, held.publicationId))
    }

    /** Opens one article (or the issue's first one); the article reader applies the paywall itself. */
    fun openArticle(issueId: Int, publicationId: Int, articleId: Int? = null, meteredPaywallInfo: MeteredPaywallInfo? = null) {
        record(ReaderRequest(ReaderRequest.Action.OPEN_ARTICLE, issueId, publicationId, articleId, meteredPaywallInfo))
    }

    fun cancelDownload(issueId: Int) {
        record(ReaderRequest(ReaderRequest.Action.CANCEL_DOWNLOAD, issueId))
    }
}

/** The issues the user holds, with their state on this device. */
class IssueLibrary internal constructor(private val record: (ReaderRequest) -> Unit) {

    enum class Tab { ALL, BOOKMARKS, DOWNLOADED, ARCHIVED }

    data class HeldIssue(
        val issueId: Int,
        val publicationId: Int,
        val issueName: String,
        val publicationName: String,
        val releaseDate: String,
        val downloaded: Boolean = false,
        val archived: Boolean = false,
        val bookmarked: Boolean = false
    )

    private val issues = LinkedHashMap<Int, HeldIssue>()

    /** Adds an issue the user now holds (read, bought or synced); one already held is kept as it is. */
    @Synchronized
    fun add(issue: IssueItemDto): HeldIssue = issues.getOrPut(issue.id) {
        HeldIssue(issue.id, issue.publicationId, issue.name, issue.publicationName, issue.releaseDate)
    }

    @Synchronized
    fun get(issueId: Int): HeldIssue? = issues[issueId]

    /** Newest first. Archived issues show only under [Tab.ARCHIVED]. */
    @Synchronized
    fun list(tab: Tab): List<HeldIssue> = issues.values.filter {
        when (tab) {
            Tab.ALL -> !it.archived
            Tab.BOOKMARKS -> !it.archived && it.bookmarked
            Tab.DOWNLOADED -> !it.archived && it.downloaded
            Tab.ARCHIVED -> it.archived
        }
    }.sortedByDescending { it.releaseDate }

    /** Downloads held issues; a downloaded issue leaves the archive. */
    fun download(issueIds: Collection<Int>) =
        update(issueIds, ReaderRequest.Action.DOWNLOAD) { it.copy(downloaded = true, archived = false) }

    /** Deletes the downloaded copies; the issues stay held. */
    fun delete(issueIds: Collection<Int>) =
        update(issueIds, ReaderRequest.Action.DELETE) { it.copy(downloaded = false) }

    /** Archiving also deletes the downloaded copy. */
    fun archive(issueIds: Collection<Int>) =
        update(issueIds, ReaderRequest.Action.ARCHIVE) { it.copy(archived = true, downloaded = false) }

    fun unarchive(issueIds: Collection<Int>) =
        update(issueIds, ReaderRequest.Action.UNARCHIVE) { it.copy(archived = false) }

    /** What the reader's bookmark button sets. */
    fun setBookmarked(issueId: Int, bookmarked: Boolean) = update(listOf(issueId), null) { it.copy(bookmarked = bookmarked) }

    /** Returns how many held issues were changed; ids the library does not hold are skipped. */
    @Synchronized
    private fun update(issueIds: Collection<Int>, action: ReaderRequest.Action?, change: (HeldIssue) -> HeldIssue): Int =
        issueIds.count { id ->
            val held = issues[id] ?: return@count false
            issues[id] = change(held)
            action?.let { record(ReaderRequest(it, id, held.publicationId)) }
            true
        }
}
