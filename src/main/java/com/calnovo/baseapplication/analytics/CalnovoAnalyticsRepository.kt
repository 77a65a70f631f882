/*
 * Sends events and screens to AnalyticsTracker, turning string resource ids into the event names,
 * screen names and parameter keys it receives.
 */
package com.calnovo.baseapplication.analytics

import android.util.SparseArray
import androidx.annotation.StringRes
import com.calnovo.core.data.resources.ResourcesRepository
import ea.AnalyticsTracker
import javax.inject.Inject

/** Tracks events named by string resources; parameter keys are string resource ids too. */
class CalnovoAnalyticsRepository @Inject constructor(private val resourcesRepository: ResourcesRepository) {

    /**
     * Both the event name and the parameter keys are resolved through resourcesRepository. With no
     * params, the event is sent with an empty map.
     */
    fun trackClick(@StringRes eventId: Int, params: SparseArray<String>? = null) {
        AnalyticsTracker.trackEvent(resourcesRepository.getString(eventId), resolve(params))
    }

    /** A click that adds an issue to the library (checkout). */
    fun trackClickAddLibrary(@StringRes eventId: Int, params: SparseArray<String>) = trackClick(eventId, params)

    fun trackEvent(@StringRes eventId: Int) = trackClick(eventId)

    fun trackEvent(eventName: String) = AnalyticsTracker.trackEvent(eventName)

    fun trackScreen(@StringRes sectionId: Int, @StringRes screenId: Int) =
        AnalyticsTracker.trackScreen(resourcesRepository.getString(sectionId), resourcesRepository.getString(screenId))

    /** The value of an analytics parameter, as the string resource [id] names it. */
    fun getAnalyticsValue(@StringRes id: Int): String = resourcesRepository.getString(id)

    /**
     * When params is null, the range is 0 until 0, so the lambda, and its !!, never runs. Null
     * values become empty strings, and if two keys resolve to the same text, associate keeps the
     * later pair. For example, R.string.a to "7" and R.string.b to null give a's text mapped to
     * "7" and b's text mapped to "".
     */
    private fun resolve(params: SparseArray<String>?): Map<String, String> =
        (0 until (params?.size() ?: 0)).associate {
            resourcesRepository.getString(params!!.keyAt(it)) to params.valueAt(it).orEmpty()
        }
}
