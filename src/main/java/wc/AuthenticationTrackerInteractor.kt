package wc

import android.util.SparseArray
import androidx.annotation.StringRes
import com.calnovo.baseapplication.analytics.CalnovoAnalyticsRepository
import javax.inject.Inject

/** Tracks the sign-in steps and the legal links shown with them. */
class AuthenticationTrackerInteractor @Inject constructor(private val calnovoAnalyticsRepository: CalnovoAnalyticsRepository) {

    fun trackClickOnConditionsLink(@StringRes eventId: Int, params: SparseArray<String>) {
        calnovoAnalyticsRepository.trackClick(eventId, params)
    }
}
