/*
 * What the Home tab screen must offer [StorefrontPresenter]: the rows to show, loading and error
 * states, and a screen name that navigation records as the source.
 */
package hb

import android.content.Context
import androidx.annotation.StringRes
import com.calnovo.baseapplication.issue.presentation.view.custom.SubscriptionListener
import eb.StoryEntity
import qa.BaseListEntity

/** The Home tab, as [StorefrontPresenter] drives it. */
interface StorefrontView : SubscriptionListener {
    val sourceScreen: String
    val signInTitle: String

    fun getViewContext(): Context?
    fun loadStorefrontLists(storefrontEntity: List<BaseListEntity>)
    fun onSubscriptionDeeplinkOpened(deeplinkId: Int)
    /**
     * The story passed to these three callbacks may be a placeholder carrying only the story id,
     * with zero ids and empty texts.
     */
    fun onGetStoryNetworkError(storyEntity: StoryEntity)
    fun onGetStoryUnexpectedError(storyEntity: StoryEntity)
    fun onGetStoryError(storyEntity: StoryEntity, message: String, e: Throwable?)
    fun onNetworkError()
    fun onUnexpectedError()
    fun onConnectionLost()
    fun onConnectionAvailable()
    fun refresh()
    fun showGhostMode()
    fun hideLoading()
    fun showLoading(show: Boolean)
    fun showMagazineSubscriptionError()
    fun showSnackbar(@StringRes message: Int)
}
