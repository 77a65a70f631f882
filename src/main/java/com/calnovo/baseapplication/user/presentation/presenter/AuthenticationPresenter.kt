/*
 * Routes the user into or away from the external login flow and starts guest-user entitlement
 * merging in the background. goToFhLoginActivity checks the logged-in state first and the
 * configured login URL second. Every path clears the navigation stack before it opens a
 * destination.
 */
package com.calnovo.baseapplication.user.presentation.presenter

import android.util.Log

import com.audiencemedia.app2920.R
import com.calnovo.baseapplication.user.domain.guestuser.GuestUserMigrationInteractor
import com.calnovo.baseapplication.user.presentation.view.activity.AuthenticationView
import com.calnovo.core.presentation.presenter.BasePresenter

import com.calnovo.baseapplication.home.navigation.HomeNavigator
import com.calnovo.core.data.configuration.ConfigurationRepository
import qd.UserManagerRepository
import com.calnovo.core.coroutines.CoroutineDispatchers
import com.calnovo.baseapplication.navigation.AppNavigator

import javax.inject.Inject

class AuthenticationPresenter @Inject constructor(
    private val configurationRepository: ConfigurationRepository,
    private val navigator: AppNavigator,
    private val homeNavigator: HomeNavigator,
    private val guestUserMigrationInteractor: GuestUserMigrationInteractor,
    private val userManagerRepository: UserManagerRepository,
    private val coroutineDispatchers: CoroutineDispatchers
) : BasePresenter(), AuthenticationView {

    @Suppress("ReturnCount")
    override fun goToFhLoginActivity(sourceScreen: String) {
        // An already logged-in user skips login and lands on the Library tab, and the early return
        // keeps the URL check from running.
        if (userManagerRepository.isUserLogged()) {
            navigator.clearStack()
            homeNavigator.navigateToTab(HomeNavigator.Tab.Library())
            return
        }
        when {
            // Only a non-empty configured URL opens the external authentication screen, which also
            // gets the sign-in tab title resource and the caller's source screen.
            configurationRepository.getFhLoginUrl().isNotEmpty() -> {
                val fhUrl = configurationRepository.getFhLoginUrl()
                navigator.clearStack()
                navigator.navigateToFhAuthentication(
                    R.string.authentication_sign_in_tab,
                    fhUrl,
                    sourceScreen
                )
            }
            else -> {
                // With no URL the user falls back to the Home tab, and the missing value is only
                // logged, not shown to the user.
                navigator.clearStack()
                homeNavigator.navigateToTab(HomeNavigator.Tab.Home())
                Log.e(AuthenticationTags.TAG, "fhLoginUrl not found")
            }
        }
    }

    /**
     * No success or error callbacks are passed, so the result of the merge check is not reported
     * back here.
     */
    override fun mergeGuestUser(sourceScreen: String) {
        runTask(
            {
                guestUserMigrationInteractor.shouldMergeGuestUserEntitlements(sourceScreen)
            },
            coroutineDispatchers = coroutineDispatchers
        )
    }
}
