package com.calnovo.baseapplication

import android.app.Application
import com.calnovo.baseapplication.analytics.CalnovoAnalyticsRepository
import com.calnovo.baseapplication.home.navigation.HomeNavigator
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
import com.calnovo.services.NewsstandsApi
import db.ExternalLinksNavigator
import nc.SettingsNavigator
import qd.UserManagerRepository
import qd.UserRepository
import ra.ReaderConfigurationRepository
import com.calnovo.baseapplication.base.domain.d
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

/**
 * The app's one object graph: each object is created once, when first needed, and [inject] fills
 * the `@Inject` fields of each screen, giving its presenter the screen as view.
 */
class AppGraph(val application: Application) {

    val activityProvider = ActivityProvider(application)
    val coroutineDispatchers by lazy { CoroutineDispatchers() }

    val resourcesRepository by lazy { ResourcesRepository(application) }
    val configurationRepository by lazy { ConfigurationRepository(resourcesRepository) }
    val calnovoAnalyticsRepository by lazy { CalnovoAnalyticsRepository(resourcesRepository) }
    val userRepository by lazy { UserRepository(application) }
    val userManagerRepository by lazy { UserManagerRepository(application, userRepository, configurationRepository) }
    val readerConfigurationRepository by lazy { ReaderConfigurationRepository(application, configurationRepository) }
    val settingsInteractor by lazy {
        SettingsInteractor(application, configurationRepository, userRepository, userManagerRepository)
    }

    val newsstandsApi by lazy { NewsstandsApi(application) }

    val dialogNavigator by lazy { DialogNavigator(activityProvider) }
    val webViewNavigator by lazy { WebViewNavigator(application, activityProvider, configurationRepository) }
    val appNavigator by lazy { AppNavigator(application, activityProvider, webViewNavigator) }
    val homeNavigator by lazy { HomeNavigator(application, activityProvider) }
    val settingsNavigator by lazy { SettingsNavigator(application, activityProvider) }
    val externalLinksNavigator by lazy { ExternalLinksNavigator(application, activityProvider, configurationRepository) }

    // issue 4: Profile tab and settings screens
    val newsstandsInteractor by lazy { NewsstandsInteractor(newsstandsApi, userManagerRepository) }
    val regionsRepository by lazy { RegionsRepository() }
    val deviceMetadataMapper by lazy { DeviceMetadataMapper() }
    val zendeskNavigator by lazy { ZendeskNavigator(resourcesRepository, deviceMetadataMapper) }
    val authenticationTrackerInteractor by lazy { AuthenticationTrackerInteractor(calnovoAnalyticsRepository) }
    val librarySettingsInteractor by lazy {
        LibrarySettingsInteractor(
            userManagerRepository, readerConfigurationRepository, d(readerConfigurationRepository),
            calnovoAnalyticsRepository, resourcesRepository, configurationRepository
        )
    }

    /** Called by BaseActivity.onCreate and BaseFragment.onAttach: one branch per screen. */
    fun inject(target: Any) {
        when (target) {
            is SplashActivity -> {
                target.presenter = SplashPresenter(
                    target, newsstandsApi, settingsInteractor, homeNavigator, appNavigator,
                    externalLinksNavigator, coroutineDispatchers
                )
                target.dialogNavigator = dialogNavigator
            }

            // issue 4: Profile tab and settings screens
            is ProfileFragment, is AboutFragment, is SettingsListFragment, is ThirdPartyLibrariesActivity,
            is InternationalStoreActivity -> injectProfile(target)

            // issue 5: sign-in, sign up, forgot password, sync library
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

            // issue 6: storefront, magazine profile

            // issue 7: library
        }
    }

    // issue 5: sign-in and library sync
    val gigyaService by lazy { GigyaService(application) }
    val authenticationConfigurationInteractor by lazy {
        AuthenticationConfigurationInteractor(configurationRepository, resourcesRepository)
    }
    val signInInteractor by lazy { SignInInteractor(gigyaService, userRepository) }
    val signUpInteractor by lazy {
        SignUpInteractor(
            gigyaService, newsstandsApi, userRepository, userManagerRepository,
            authenticationConfigurationInteractor, resourcesRepository
        )
    }
    val forgotPasswordInteractor by lazy { ForgotPasswordInteractor(gigyaService, resourcesRepository) }
    val librarySyncInteractor by lazy { LibrarySyncInteractor(newsstandsApi, userManagerRepository) }
    val guestUserMigrationInteractor by lazy {
        GuestUserMigrationInteractor(userRepository, librarySyncInteractor, authenticationTrackerInteractor)
    }
}
