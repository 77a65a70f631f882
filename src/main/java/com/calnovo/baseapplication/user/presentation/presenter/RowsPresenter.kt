/*
 * Links a list screen to its presenter. RowsPresenter runs getItems on taskDispatchers and pushes
 * the result to RowsView.showRows, or calls onNetworkError on a network failure. Subclasses supply
 * getItems and trackedScreenId, and row actions use trackClick and navigateToScreen.
 */
package com.calnovo.baseapplication.user.presentation.presenter

import android.util.Log
import android.util.SparseArray
import androidx.annotation.StringRes
import com.audiencemedia.app2920.R
import com.calnovo.baseapplication.analytics.CalnovoAnalyticsRepository
import com.calnovo.baseapplication.navigation.AppNavigator
import com.calnovo.core.coroutines.CoroutineDispatchers
import com.calnovo.core.domain.exception.CalnovoErrorType

/** A screen that shows a presenter's rows. */
interface RowsView {
    fun showRows(rows: List<Any>)

    fun onNetworkError()
}

/** A presenter of a list of rows: loads them for its view, tracks its screen, opens the rows' screens. */
abstract class RowsPresenter(
    private val view: RowsView,
    private val appNavigator: AppNavigator,
    private val calnovoAnalyticsRepository: CalnovoAnalyticsRepository,
    internal val taskDispatchers: CoroutineDispatchers
) : com.calnovo.core.presentation.presenter.BasePresenter() {

    abstract suspend fun getItems(): List<Any>

    /** The analytics screen this presenter's screen is tracked as; null for none. */
    protected abstract fun trackedScreenId(): Int?

    fun loadItems() {
        // Only CalnovoErrorType.NetworkError reaches the view. Any other error is just logged, and
        // the view keeps whatever rows it already shows.
        runTask(task = { getItems() }, onSuccess = { view.showRows(it) }, onError = {
            if (it is CalnovoErrorType.NetworkError) view.onNetworkError() else Log.e(TAG, "Rows failed", it)
        }, coroutineDispatchers = taskDispatchers)
    }

    /** A sign-in this list started for [requestCode] succeeded: its rows are loaded again. */
    open fun onSignedIn(requestCode: Int) = loadItems()

    fun trackScreen() {
        // The first argument is always R.string.an_more; only the id changes from one presenter to
        // the next.
        trackedScreenId()?.let { calnovoAnalyticsRepository.trackScreen(R.string.an_more, it) }
    }

    fun trackClick(@StringRes eventId: Int, params: SparseArray<String>? = null) {
        calnovoAnalyticsRepository.trackClick(eventId, params)
    }

    fun navigateToScreen(title: String, screen: Enum<*>) {
        // Every row destination goes through settings navigation, named by an enum value such as
        // ProfileScreen.ACCOUNT.
        appNavigator.navigateToSettingsScreen(title, screen)
    }
}
