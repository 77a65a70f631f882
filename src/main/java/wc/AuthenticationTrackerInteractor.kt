/*
 * Sends the authentication screens' clicks as analytics events through the analytics repository.
 * Sign-up, sign-in and guest-merge clicks share trackAction, which attaches the source screen as
 * the only parameter. Clicks on the conditions link pass their event id and parameters through
 * unchanged.
 */
package wc

import android.util.SparseArray
import com.audiencemedia.app2920.R
import com.calnovo.baseapplication.analytics.CalnovoAnalyticsRepository
import javax.inject.Inject

/** Tracks the authentication screens' actions. */
class AuthenticationTrackerInteractor @Inject constructor(
    private val calnovoAnalyticsRepository: CalnovoAnalyticsRepository
) {

    fun trackSignUpAction(sourceScreen: String) = trackAction(R.string.an_action_sign_up, sourceScreen)

    fun trackSignInAction(sourceScreen: String) = trackAction(R.string.an_action_sign_in, sourceScreen)

    fun trackGuestMergeAction(sourceScreen: String) = trackAction(R.string.an_action_guest_merge, sourceScreen)

    fun trackClickOnConditionsLink(eventId: Int, params: SparseArray<String>) =
        calnovoAnalyticsRepository.trackClick(eventId, params)

    /**
     * Builds a one-entry SparseArray keyed by the SDK's source-screen parameter string resource
     * id, with the screen name as its value.
     */
    private fun trackAction(eventId: Int, sourceScreen: String) = calnovoAnalyticsRepository.trackClick(
        eventId, SparseArray<String>().apply { put(com.calnovo.sdk.R.string.an_param_source_screen, sourceScreen) }
    )
}
