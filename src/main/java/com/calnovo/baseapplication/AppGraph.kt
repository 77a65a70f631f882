/*
 * Builds and holds the app's shared objects and hands them to screens. Nearly every member is a
 * lazy property, created on its first read and then reused. So repositories, interactors and
 * navigators are shared by all screens, while each inject call builds a fresh presenter for the
 * screen passed in. BaseApplication constructs the graph, registers activityProvider and then
 * calls startReader; after that, screens call inject with themselves.
 */
package com.calnovo.baseapplication

import android.app.Application
import com.calnovo.baseapplication.analytics.CalnovoAnalyticsRepository
import com.calnovo.baseapplication.home.navigation.HomeNavigator
import com.calnovo.baseapplication.library.presentation.view.fragment.LibraryFragment
import com.calnovo.baseapplication.navigation.AppNavigator
import com.calnovo.baseapplication.settings.domain.SettingsInteractor
import com.calnovo.baseapplication.splash.presentation.activity.SplashActivity
import com.calnovo.baseapplication.splash.presentation.presenter.SplashPresenter
import com.calnovo.baseapplication.webview.navigator.WebViewNavigator
import com.calnovo.baseapplication.user.domain.AuthenticationConfigurationInteractor
import com.calnovo.baseapplication.user.domain.forgotpassword.ForgotPasswordInteractor
import com.calnovo.baseapplication.user.domain.guestuser.GuestUserMigrationInteractor
import com.calnovo.baseapplication.user.domain.signin.SignInInteractor
import com.calnovo.baseapplication.user.domain.signup.SignUpInteractor
import com.calnovo.baseapplication.user.domain.sync.LibrarySyncInteractor
import com.calnovo.baseapplication.user.presentation.presenter.AuthenticationPresenter
import com.calnovo.baseapplication.user.presentation.presenter.ForgotPasswordPresenterImpl
import com.calnovo.baseapplication.user.presentation.presenter.SignInPresenter
import com.calnovo.baseapplication.user.presentation.presenter.SyncLibraryPresenter
import com.calnovo.baseapplication.user.presentation.presenter.signup.SignUpPresenter
import com.calnovo.baseapplication.user.presentation.view.activity.AuthenticationActivity
import com.calnovo.baseapplication.user.presentation.view.activity.SyncLibraryActivity
import com.calnovo.baseapplication.user.presentation.view.fragment.ForgotPasswordFragment
import com.calnovo.baseapplication.user.presentation.view.fragment.SignInFragment
import com.calnovo.baseapplication.user.presentation.view.fragment.SignUpFragment
import com.calnovo.services.GigyaService
import wc.AuthenticationTrackerInteractor
import com.calnovo.core.coroutines.CoroutineDispatchers
import com.calnovo.core.data.configuration.ConfigurationRepository
import com.calnovo.core.data.resources.ResourcesRepository
import com.calnovo.core.presentation.navigation.ActivityProvider
import com.calnovo.core.presentation.navigation.DialogNavigator
import com.calnovo.sdk.CalnovoPro
import com.calnovo.services.NewsstandsApi
import db.ExternalLinksNavigator
import nc.SettingsNavigator
import qd.UserManagerRepository
import qd.UserRepository
import ra.ReaderConfigurationRepository
import com.calnovo.baseapplication.base.domain.CalnovoSdkInteractor
import com.calnovo.baseapplication.newsstands.domain.NewsstandsInteractor
import com.calnovo.baseapplication.newsstands.presentation.InternationalStoreActivity
import com.calnovo.baseapplication.settings.domain.LibrarySettingsInteractor
import com.calnovo.baseapplication.settings.presentation.AboutFragment
import com.calnovo.baseapplication.settings.presentation.SettingsListFragment
import com.calnovo.baseapplication.settings.presentation.ThirdPartyLibrariesActivity
import com.calnovo.baseapplication.settings.presentation.injectProfile
import com.calnovo.baseapplication.user.presentation.fragment.ProfileFragment
import com.calnovo.baseapplication.zendesk.ZendeskNavigator
import od.RegionsRepository
import pc.DeviceMetadataMapper
import be.NewsstandsDatabaseRepository
import com.calnovo.baseapplication.aycrsubscriptionpage.presentation.AycrStartReadingActivity
import com.calnovo.baseapplication.home.presentation.view.activity.StorefrontListActivity
import com.calnovo.baseapplication.home.presentation.view.fragment.StorefrontFragment
import com.calnovo.baseapplication.initialization.data.repository.ReaderRepositoryImpl
import com.calnovo.baseapplication.issue.domain.PurchaseInteractor
import com.calnovo.baseapplication.issue.domain.RecommendationsInteractor
import com.calnovo.baseapplication.issue.domain.SharingRepositoryInteractor
import com.calnovo.baseapplication.issue.domain.magazineprofile.MagazineProfileInteractor
import com.calnovo.baseapplication.issue.navigation.IssueNavigator
import com.calnovo.baseapplication.issue.presentation.presenter.MagazineProfilePresenter
import com.calnovo.baseapplication.issue.presentation.view.activity.MagazineProfileActivity
import com.calnovo.baseapplication.issue.presentation.view.custom.MultisubscriptionDialog
import ff.SharingRepository
import fe.ReviewInteractor
import hb.StorefrontPresenter
import jb.ReaderRepository
import ra.CalnovoSdkRepository
import ve.NewsstandsService

/**
 * The app's one object graph: each object is created once, when first needed, and [inject] fills
 * the `@Inject` fields of each screen, giving its presenter the screen as view.
 */
class AppGraph(val application: Application) {

    /**
     * Created eagerly, because BaseApplication registers it for activity lifecycle callbacks right
     * after construction. An eager initializer like this one must not read a lazy declared below
     * it, because that delegate isn't assigned until its own declaration runs.
     */
    val activityProvider = ActivityProvider(application)
    /**
     * lazy with the default mode is synchronized, so concurrent first reads from several threads
     * still get a single instance.
     */
    val coroutineDispatchers by lazy { CoroutineDispatchers() }

    val resourcesRepository by lazy { ResourcesRepository(application) }
    /**
     * Reading this creates resourcesRepository too if it doesn't exist yet. Every lazy here builds
     * its dependencies on demand this way, so the order of declarations among lazies doesn't
     * matter once construction is over.
     */
    val configurationRepository by lazy { ConfigurationRepository(resourcesRepository) }
    val calnovoAnalyticsRepository by lazy { CalnovoAnalyticsRepository(resourcesRepository) }
    val userRepository by lazy { UserRepository(application) }
    /**
     * One instance, passed to the settings, authentication, newsstand, storefront and AYCR objects
     * alike.
     */
    val userManagerRepository by lazy { UserManagerRepository(application, userRepository, configurationRepository) }
    val readerConfigurationRepository by lazy { ReaderConfigurationRepository(application, configurationRepository) }
    val settingsInteractor by lazy {
        SettingsInteractor(application, configurationRepository, userRepository, userManagerRepository)
    }

    /**
     * The same API object is given to the splash presenter and to library sync, and is wrapped by
     * newsstandsService.
     */
    val newsstandsApi by lazy { NewsstandsApi(application) }

    val dialogNavigator by lazy { DialogNavigator(activityProvider) }
    val webViewNavigator by lazy { WebViewNavigator(application, activityProvider, configurationRepository) }
    /**
     * appNavigator takes webViewNavigator, so the first read of it creates the web view navigator
     * as well.
     */
    val appNavigator by lazy { AppNavigator(application, activityProvider, webViewNavigator) }
    val homeNavigator by lazy { HomeNavigator(application, activityProvider) }
    val settingsNavigator by lazy { SettingsNavigator(application, activityProvider) }
    val externalLinksNavigator by lazy { ExternalLinksNavigator(application, activityProvider, configurationRepository) }

    // Profile tab and settings screens
    val newsstandsInteractor by lazy { NewsstandsInteractor(newsstandsService, userManagerRepository) }
    val regionsRepository by lazy { RegionsRepository() }
    val deviceMetadataMapper by lazy { DeviceMetadataMapper() }
    val zendeskNavigator by lazy { ZendeskNavigator(resourcesRepository, deviceMetadataMapper) }
    val authenticationTrackerInteractor by lazy { AuthenticationTrackerInteractor(calnovoAnalyticsRepository) }
    val librarySettingsInteractor by lazy {
        // The CalnovoSdkInteractor is built inline rather than as a graph property, so this
        // settings interactor owns a separate instance.
        LibrarySettingsInteractor(
            userManagerRepository, readerConfigurationRepository, CalnovoSdkInteractor(readerConfigurationRepository),
            calnovoAnalyticsRepository, resourcesRepository, configurationRepository
        )
    }

    // Storefront, magazine profile, reader SDK
    val newsstandsService by lazy { NewsstandsService(newsstandsApi) }
    /**
     * newsstandsInteractor, declared above the service it reads, still works, because a lazy
     * resolves its dependencies only on first read, long after every delegate is assigned.
     */
    val newsstandsDatabaseRepository by lazy { NewsstandsDatabaseRepository(userManagerRepository, newsstandsService) }
    val calnovoSdkRepository by lazy { CalnovoSdkRepository() }
    /**
     * A single purchaseInteractor is shared by the storefront presenter, the magazine profile
     * presenter and the multisubscription dialog.
     */
    val purchaseInteractor by lazy { PurchaseInteractor(newsstandsService, newsstandsDatabaseRepository, calnovoSdkRepository) }
    val sharingRepository by lazy { SharingRepository(activityProvider, configurationRepository) }
    val issueNavigator by lazy { IssueNavigator(application, activityProvider) }
    val magazineProfileInteractor by lazy {
        // RecommendationsInteractor and ReviewInteractor are created inline, only for this
        // interactor; every other argument comes from the graph.
        MagazineProfileInteractor(
            configurationRepository, RecommendationsInteractor(resourcesRepository, newsstandsService, newsstandsDatabaseRepository),
            calnovoSdkRepository, calnovoAnalyticsRepository, resourcesRepository, sharingRepository, newsstandsDatabaseRepository,
            newsstandsService, ReviewInteractor(application, dialogNavigator, externalLinksNavigator), coroutineDispatchers
        )
    }
    val readerRepository: ReaderRepository by lazy {
        // Typed as ReaderRepository, so users of the graph see only that type's members while
        // ReaderRepositoryImpl is chosen here.
        ReaderRepositoryImpl(
            application, userManagerRepository, readerConfigurationRepository, configurationRepository, resourcesRepository,
            SharingRepositoryInteractor(sharingRepository)
        )
    }

    /** Starts the reader SDK; its events reach the app's analytics, its thank-you button archives the issue. */
    fun startReader() = with(readerRepository) {
        // with(readerRepository) makes the first read, so this call at application start is what
        // builds ReaderRepositoryImpl. The tracker is given ea.AnalyticsTracker's trackEvent as a
        // function reference, the same tracker that CalnovoAnalyticsRepository sends to, so reader
        // events go where the app's own events go.
        addAnalyticTracker(fa.AnalyticsTracker(ea.AnalyticsTracker::trackEvent))
        initializeReader()
        setThankYouCallbackAction {
            // Runs when the reader's thank-you action fires. It archives the issue id carried by
            // the callback's argument first, then switches the home screen to the library tab.
            calnovoSdkRepository.archive(it.issueId)
            homeNavigator.navigateToTab(HomeNavigator.Tab.Library())
        }
    }

    /** Called by BaseActivity.onCreate and BaseFragment.onAttach: one branch per screen. */
    fun inject(target: Any) {
        // Matched by runtime type. An object of any other type falls through with nothing set, and
        // any lateinit field it has throws when first read.
        when (target) {
            is SplashActivity -> {
                // Each call builds a new presenter with the screen itself as its view, so a
                // recreated screen gets a new presenter too; only the dependencies are reused.
                target.presenter = SplashPresenter(
                    target, newsstandsApi, settingsInteractor, homeNavigator, appNavigator,
                    externalLinksNavigator, coroutineDispatchers
                )
                target.dialogNavigator = dialogNavigator
            }

            // Profile tab and settings screens
            is ProfileFragment, is AboutFragment, is SettingsListFragment, is ThirdPartyLibrariesActivity,
            is InternationalStoreActivity -> injectProfile(target)

            // Sign-in, sign up, forgot password, sync library
            is AuthenticationActivity -> target.authenticationPresenter = AuthenticationPresenter(
                configurationRepository, appNavigator, homeNavigator, guestUserMigrationInteractor,
                userManagerRepository, coroutineDispatchers
            )
            is SignInFragment -> target.signInPresenter = SignInPresenter(
                target, signInInteractor, authenticationConfigurationInteractor, authenticationTrackerInteractor,
                coroutineDispatchers
            )
            is SignUpFragment -> target.signUpPresenter = SignUpPresenter(
                target, signUpInteractor, authenticationTrackerInteractor, authenticationConfigurationInteractor,
                resourcesRepository, webViewNavigator, coroutineDispatchers
            )
            is ForgotPasswordFragment ->
                target.forgotPasswordPresenter = ForgotPasswordPresenterImpl(target, forgotPasswordInteractor, coroutineDispatchers)
            is SyncLibraryActivity -> target.syncLibraryPresenter = SyncLibraryPresenter(
                target, settingsInteractor, homeNavigator, zendeskNavigator, coroutineDispatchers
            )

            // Storefront, magazine profile
            is StorefrontFragment -> target.presenter = StorefrontPresenter(
                target, newsstandsService, newsstandsDatabaseRepository, userManagerRepository, purchaseInteractor,
                calnovoSdkRepository, resourcesRepository, issueNavigator, homeNavigator, appNavigator, webViewNavigator,
                coroutineDispatchers
            )
            is MagazineProfileActivity -> target.presenter = MagazineProfilePresenter(
                target, magazineProfileInteractor, newsstandsService, newsstandsDatabaseRepository, purchaseInteractor,
                issueNavigator, coroutineDispatchers
            )
            is MultisubscriptionDialog -> {
                // The dialog takes its dependencies as plain fields rather than through a
                // presenter. It shares purchaseInteractor and magazineProfileInteractor with the
                // magazine profile screen.
                target.purchaseInteractor = purchaseInteractor
                target.magazineProfileInteractor = magazineProfileInteractor
                target.userManagerRepository = userManagerRepository
                target.appNavigator = appNavigator
                target.coroutineDispatchers = coroutineDispatchers
            }
            is StorefrontListActivity -> {
                // Fields are set directly here too, with the same newsstandsService and
                // newsstandsDatabaseRepository instances that StorefrontPresenter receives.
                target.newsstandsService = newsstandsService
                target.newsstandsDatabaseRepository = newsstandsDatabaseRepository
                target.calnovoSdkRepository = calnovoSdkRepository
                target.issueNavigator = issueNavigator
                target.coroutineDispatchers = coroutineDispatchers
            }
            is AycrStartReadingActivity -> {
                // AycrStartReadingActivity uses these four to track its clicks, check whether the
                // user is signed in, open sign-in and open the issue's profile.
                target.magazineProfileInteractor = magazineProfileInteractor
                target.userManagerRepository = userManagerRepository
                target.appNavigator = appNavigator
                target.issueNavigator = issueNavigator
            }

            // Library
            is LibraryFragment -> {
                // Taken from CalnovoPro.sdk() each time the fragment is injected, not from a graph
                // property, so every injection reads the SDK's current library.
                target.library = CalnovoPro.sdk().library
                target.homeNavigator = homeNavigator
            }
        }
    }

    // Sign-in and library sync
    val gigyaService by lazy { GigyaService(application) }
    /**
     * Declared after inject, yet inject can read these lazies, because all property initializers
     * run during construction, before anyone can call inject.
     */
    val authenticationConfigurationInteractor by lazy {
        AuthenticationConfigurationInteractor(configurationRepository, resourcesRepository)
    }
    /**
     * The sign-in, sign-up and forgot-password interactors share one gigyaService.
     */
    val signInInteractor by lazy { SignInInteractor(gigyaService, userRepository) }
    val signUpInteractor by lazy {
        SignUpInteractor(
            gigyaService, newsstandsInteractor, userRepository, authenticationConfigurationInteractor, resourcesRepository
        )
    }
    val forgotPasswordInteractor by lazy { ForgotPasswordInteractor(gigyaService, resourcesRepository) }
    /**
     * Within this graph, library sync is reached only through guestUserMigrationInteractor.
     */
    val librarySyncInteractor by lazy { LibrarySyncInteractor(newsstandsApi, userManagerRepository) }
    val guestUserMigrationInteractor by lazy {
        // AuthenticationPresenter receives this, and its first read also creates the library sync
        // interactor and the authentication tracker.
        GuestUserMigrationInteractor(userRepository, librarySyncInteractor, authenticationTrackerInteractor)
    }
}
