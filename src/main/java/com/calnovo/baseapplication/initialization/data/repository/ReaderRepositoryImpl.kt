/*
 * Builds the reader SDK configuration and starts the SDK with it. SDK callbacks for the conversion
 * box, the paywall conversion button and the metered paywall banner are wired to launches of app
 * activities, and the first two also record a click-CTA analytics event. initializeReader passes
 * the built configuration, plus API credentials read from resources, to CalnovoPro.initialize. It
 * then registers the intents used for download notifications. addAnalyticTracker adds trackers to
 * the same lazy builder that initializeReader builds from.
 */
package com.calnovo.baseapplication.initialization.data.repository

import android.app.Application
import android.content.Intent
import com.audiencemedia.app2920.R
import com.google.firebase.ml.naturallanguage.FirebaseNaturalLanguage
import com.calnovo.baseapplication.home.presentation.view.activity.HomeActivity
import com.calnovo.baseapplication.issue.domain.SharingRepositoryInteractor
import com.calnovo.baseapplication.issue.presentation.view.activity.MagazineProfileActivity
import com.calnovo.sdk.CalnovoApiConfiguration
import com.calnovo.sdk.CalnovoConfiguration
import com.calnovo.sdk.CalnovoPro
import com.calnovo.sdk.CalnovoProPreferences
import fa.AnalyticsTracker
import gf.ShareArticleListener
import ea.AnalyticsManager
import jb.ReaderRepository
import nd.PaywallType
import nd.PaywallTypeResolver
import com.calnovo.core.data.resources.ResourcesRepository
import ra.ReaderConfigurationRepository
import com.calnovo.core.data.configuration.ConfigurationRepository
import qb.IssueView
import qd.UserManagerRepository
import wd.normalize
import javax.inject.Inject

class ReaderRepositoryImpl @Inject constructor(
    private val application: Application,
    private val userManagerRepository: UserManagerRepository,
    private val readerConfigurationRepository: ReaderConfigurationRepository,
    private val configurationRepository: ConfigurationRepository,
    private val resourcesRepository: ResourcesRepository,
    private val sharingRepositoryInteractor: SharingRepositoryInteractor,
    private val firebaseNaturalLanguage: FirebaseNaturalLanguage? = null
) : ReaderRepository {

    /**
     * Created on first access, whether that is from addAnalyticTracker or from initializeReader,
     * and reused afterwards. The repository values read here (cellular downloads, reading mode,
     * share listener and so on) are captured once and are not re-read later.
     */
    override val readerConfiguration: CalnovoConfiguration.Builder by lazy {
        CalnovoConfiguration.Builder(application)
            .enableBookmark(true)
            .enableNotifications(true)
            .enableTTS(true)
            .allowMobileDataDownloads(readerConfigurationRepository.canDownloadUsingCellular())
            .enableThumbnailsNavigation(readerConfigurationRepository.shouldEnableThumbnailNavigation())
            .setDefaultReaderMode(readerConfigurationRepository.getDefaultReadingModeForReaderSDK())
            .setDefaultAutoDeleteMode(readerConfigurationRepository.getAutoDeleteMode())
            .enablePdfMode(configurationRepository.isPdfModeEnabled())
            .enableTextMode(configurationRepository.isTextModeEnable())
            .enableShareStoryLink(getShareArticleListener())
            .enableConversionBoxAction { _, articleInformation, openReader ->
                startMagazineProfileFromConvertBox(
                    articleInformation.issueId,
                    articleInformation.publicationId,
                    openReader
                )
                // openReader is passed as isFreeMagazine both to the launch and to the event. When
                // it is true, the profile screen gets EXTRA_OPEN_READER and the event's
                // destination is the issue reader; when false, the destination is the issue
                // profile.
                trackClickCTAArticleReader(
                    articleInformation.publicationId,
                    articleInformation.issueId,
                    articleInformation.id,
                    articleInformation.title,
                    articleInformation.publicationName,
                    resourcesRepository.getString(R.string.an_screen_article_reader),
                    openReader,
                    isFeatureArticle = articleInformation.isFeaturedArticle
                )
            }
            .enablePaywallConversionButtonAction { _, articleInformation ->
                startMagazineProfileFromConvertBox(
                    articleInformation.issueId,
                    articleInformation.publicationId,
                    isFreeMagazine = false
                )
                // The paywall button is always treated as a paid issue: the profile opens without
                // EXTRA_OPEN_READER, and the event records paywall "true" and featured "false"
                // whatever the article's own flag is.
                trackClickCTAArticleReader(
                    articleInformation.publicationId,
                    articleInformation.issueId,
                    articleInformation.id,
                    articleInformation.title,
                    articleInformation.publicationName,
                    resourcesRepository.getString(R.string.an_screen_article_reader),
                    isFreeMagazine = false,
                    isPaywallArticle = true,
                    isFeatureArticle = false
                )
            }
            .enableMeteredPaywallBannerAction { _, publicationId, issueId ->
                // The configured paywall type decides which screen the banner opens
                when (PaywallTypeResolver().resolve(configurationRepository)) {
                    is PaywallType.Metered -> startMagazineProfileFromMeteredPaywallConvertBox(issueId, publicationId)
                    is PaywallType.Aycr -> startAycrSubscriptionPage(issueId, publicationId)
                }
            }
    }

    /**
     * Opens HomeActivity on the read tab, using the tab id from the SDK's R class.
     * initializeReader uses it for every download notification except the mobile-data pause.
     */
    private fun getLibraryIntent(): Intent {
        return Intent(application, HomeActivity::class.java).apply {
            putExtra("TAB_MENU_ID_EXTRA", com.calnovo.sdk.R.id.menu_read)
        }
    }

    /**
     * Same activity and extra key as getLibraryIntent, but selects the app's profile tab.
     */
    private fun getProfileIntent(): Intent {
        return Intent(application, HomeActivity::class.java).putExtra("TAB_MENU_ID_EXTRA", R.id.menu_profile)
    }

    /**
     * Both branches require share-article and share-story to be enabled. For example, with a link
     * of "x": if the link is not disabled, the article listener is used; if it is disabled, the
     * first branch fails and the second fails too (the link is not empty), so the result is null.
     * An empty link always gives the story listener, whatever isShareStoryLinkDisabled returns.
     */
    private fun getShareArticleListener(): ShareArticleListener? {
        return when {
            configurationRepository.isShareArticleEnabled() && configurationRepository.isShareStoryEnabled() &&
                    configurationRepository.getShareStoryLink().isNotEmpty() &&
                    !configurationRepository.isShareStoryLinkDisabled() ->
                sharingRepositoryInteractor.sharingRepository.getArticleShareListener()
            configurationRepository.isShareArticleEnabled() && configurationRepository.isShareStoryEnabled() &&
                    configurationRepository.getShareStoryLink().isEmpty() ->
                sharingRepositoryInteractor.sharingRepository.getStoryShareListener()
            else -> null
        }
    }

    /**
     * Client id and secret pass through normalize, while the host is used as stored. The newsstand
     * id is read at call time, which is when initializeReader runs.
     */
    private fun getCalnovoApiConfiguration(): CalnovoApiConfiguration {
        return CalnovoApiConfiguration(
            resourcesRepository.getString(R.string.zenith_client_id).normalize(),
            resourcesRepository.getString(R.string.zenith_client_secret).normalize(),
            userManagerRepository.getNewsstandId(),
            resourcesRepository.getInt(R.integer.zenith_application_id),
            resourcesRepository.getInt(R.integer.zenith_project_id),
            resourcesRepository.getString(R.string.zenith_host)
        )
    }

    /**
     * Targets the activity by its fully qualified class-name string rather than a class reference,
     * so no compile-time link to that class is needed here.
     */
    private fun startAycrSubscriptionPage(issueId: Int, publicationId: Int) {
        Intent()
            .apply {
                setClassName(
                    application,
                    "com.calnovo.baseapplication.aycrsubscriptionpage.presentation.AycrStartReadingActivity"
                )
                // Required because the activity is started from the Application context, which has
                // no task of its own.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                putExtra("EXTRA_ISSUE_ID", issueId)
                putExtra("EXTRA_PUBLICATION_ID", publicationId)
            }
            .also {
                application.startActivity(it)
            }
    }

    /**
     * IssueView carries only the issue and publication ids; its other three fields are null.
     */
    private fun startMagazineProfileFromConvertBox(issueId: Int, publicationId: Int, isFreeMagazine: Boolean) {
        Intent(application, MagazineProfileActivity::class.java)
            .apply {
                putExtra(
                    "EXTRA_ISSUE_VIEW",
                    IssueView(issueId, publicationId, null, null, null)
                )
                // Only free magazines ask the profile screen to open the reader directly.
                if (isFreeMagazine) {
                    putExtra("EXTRA_OPEN_READER", true)
                }
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            .also {
                application.startActivity(it)
            }
    }

    /**
     * Used by the metered banner when the resolved paywall type is Metered. Unlike the
     * conversion-box launch, it never sets EXTRA_OPEN_READER and instead tags the launch with an
     * origin value from the SDK's resources.
     */
    private fun startMagazineProfileFromMeteredPaywallConvertBox(issueId: Int, publicationId: Int) {
        Intent(application, MagazineProfileActivity::class.java)
            .apply {
                putExtra(
                    "EXTRA_ISSUE_VIEW",
                    IssueView(issueId, publicationId, null, null, null)
                )
                putExtra(
                    "EXTRA_PARAM_ORIGIN",
                    resourcesRepository.getString(com.calnovo.sdk.R.string.zsdk_an_value_sourcescreen_article_counter_cta)
                )
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            .also { application.startActivity(it) }
    }

    private fun trackClickCTAArticleReader(
        publicationId: Int,
        issueId: Int,
        articleId: Int,
        articleName: String,
        publicationName: String,
        sourceScreen: String,
        isFreeMagazine: Boolean,
        isPaywallArticle: Boolean = false,
        isFeatureArticle: Boolean
    ) {
        // Every key and screen name is a string resource, so the event names depend on the
        // resources. Booleans are sent as "true" or "false". For example, a paywall-button click
        // yields dest screen issue profile, paywall "true" and featured "false".
        val parameters = hashMapOf<String, String>().apply {
            set(resourcesRepository.getString(R.string.an_param_publication_id), publicationId.toString())
            set(resourcesRepository.getString(R.string.an_param_issue_id), issueId.toString())
            set(resourcesRepository.getString(R.string.an_param_article_id), articleId.toString())
            set(resourcesRepository.getString(com.calnovo.sdk.R.string.an_param_article_name), articleName)
            set(resourcesRepository.getString(com.calnovo.sdk.R.string.an_param_publication_name), publicationName)
            set(resourcesRepository.getString(com.calnovo.sdk.R.string.an_param_source_screen), sourceScreen)
            // The destination mirrors the launch choice in startMagazineProfileFromConvertBox: the
            // reader for free magazines, otherwise the issue profile.
            if (isFreeMagazine) {
                set(
                    resourcesRepository.getString(R.string.an_param_dest_screen),
                    resourcesRepository.getString(R.string.an_screen_issue_reader)
                )
            } else {
                set(
                    resourcesRepository.getString(R.string.an_param_dest_screen),
                    resourcesRepository.getString(R.string.an_screen_issue_profile)
                )
            }
            set(
                resourcesRepository.getString(R.string.an_param_paywall),
                isPaywallArticle.toString()
            )
            set(resourcesRepository.getString(R.string.an_param_featured_article), isFeatureArticle.toString())
        }

        // Events go through the shared AnalyticsManager instance, not through the trackers added
        // to the reader configuration.
        AnalyticsManager.instance.trackEvent(
            eventName = resourcesRepository.getString(R.string.an_click_cta),
            eventParameters = parameters
        )
    }

    override fun addAnalyticTracker(tracker: AnalyticsTracker) {
        // If this runs before initializeReader, it also triggers creation of the lazy builder,
        // freezing the configuration values at that point.
        readerConfiguration.addTracker(tracker)
    }

    override fun initializeReader() {
        with(CalnovoPro) {
            // Must run before sdk() is used below.
            initialize(
                application,
                getCalnovoApiConfiguration(),
                readerConfiguration.build(),
                firebaseNaturalLanguage
            )
            // Builds a fresh intent for each notification type; only the mobile-data pause points
            // to the profile tab.
            with(sdk().engine) {
                setDownloadCompletedPendingIntent(getLibraryIntent())
                setDownloadErrorPendingIntent(getLibraryIntent())
                setDownloadProgressPendingIntent(getLibraryIntent())
                setDownloadPausedMobileDataPendingIntent(getProfileIntent())
                setDownloadPausedNoInternetPendingIntent(getLibraryIntent())
            }
        }
    }

    /**
     * Uses CalnovoPro.sdk(), so initializeReader must have been called first.
     */
    override fun setThankYouCallbackAction(action: (CalnovoProPreferences.IssueViewIdentifier) -> Unit) {
        with(CalnovoPro.sdk().preferences) {
            // Passes the two string resource ids unresolved, with the caller's action between
            // them.
            setThankYouForReadingButtonAction(
                R.string.archive_this_issue,
                action,
                R.string.archived_successfully
            )
        }
    }
}
