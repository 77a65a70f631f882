/*
 * Drives the Home tab. It builds the storefront rows from the content server for the current
 * newsstand, login state and subscription state, and shows them through [StorefrontView]. It turns
 * clicks on categories, issue cards, banners and stories into navigation. Work goes through
 * runTask: the first block computes a result, which reaches the second block on success, while a
 * failure reaches the third. Opening a story is the only job kept, so the user can cancel it while
 * its loading view shows.
 */
package hb

import android.view.View
import be.NewsstandsDatabaseRepository
import com.audiencemedia.app2920.R
import com.calnovo.baseapplication.home.navigation.HomeNavigator
import com.calnovo.baseapplication.issue.domain.PurchaseInteractor
import com.calnovo.baseapplication.issue.navigation.IssueNavigator
import com.calnovo.baseapplication.navigation.AppNavigator
import com.calnovo.baseapplication.webview.navigator.WebViewNavigator
import com.calnovo.core.coroutines.CoroutineDispatchers
import com.calnovo.core.data.resources.ResourcesRepository
import com.calnovo.core.domain.exception.CalnovoErrorType
import com.calnovo.core.presentation.presenter.BasePresenter
import com.calnovo.services.model.response.StorefrontListDto
import eb.BannerItem
import eb.CampaignBanner
import eb.ExternalBanner
import eb.IssueBanner
import eb.ProductBanner
import eb.ScreenBanner
import eb.StoryBanner
import eb.StoryEntity
import kotlinx.coroutines.Job
import nb.Category
import qa.BaseListEntity
import qa.CalnovoBaseRecyclerItem
import qb.IssueCardItem
import qb.IssueView
import qd.UserManagerRepository
import ra.CalnovoSdkRepository
import ve.NewsstandsService
import javax.inject.Inject

/** The Home tab: loads the storefront for the user's newsstand and state, and routes its clicks. */
class StorefrontPresenter @Inject constructor(
    private val view: StorefrontView,
    private val newsstandsService: NewsstandsService,
    private val newsstandsDatabaseRepository: NewsstandsDatabaseRepository,
    private val userManagerRepository: UserManagerRepository,
    private val purchaseInteractor: PurchaseInteractor,
    private val calnovoSdkRepository: CalnovoSdkRepository,
    private val resourcesRepository: ResourcesRepository,
    private val issueNavigator: IssueNavigator,
    private val homeNavigator: HomeNavigator,
    private val appNavigator: AppNavigator,
    private val webViewNavigator: WebViewNavigator,
    private val coroutineDispatchers: CoroutineDispatchers
) : BasePresenter() {

    private var storyTask: Job? = null

    /**
     * Read from a resource flag on every access, not from the storefront data.
     */
    val hasCategories: Boolean get() = resourcesRepository.getBoolean(R.bool.store_categories_enabled)

    fun loadStorefront() {
        // Calling onSwipedToRefresh directly reloads without the ghost placeholder.
        view.showGhostMode()
        onSwipedToRefresh()
    }

    fun onSwipedToRefresh() {
        runTask({ storefront() }, view::loadStorefrontLists, {
            view.hideLoading()
            // Only network errors get their own message; any other failure shows the
            // unexpected-error state.
            if (it is CalnovoErrorType.NetworkError) view.onNetworkError() else view.onUnexpectedError()
        }, coroutineDispatchers)
    }

    /** After a sign-in for a subscription: a subscriber's purchase is done and the storefront changes. */
    fun checkIfIsNotActiveSubscription() {
        // Only a subscribed result changes anything. The purchase is reported and the storefront
        // reloaded, since its content depends on the subscription flag. A result of not subscribed
        // does nothing.
        runTask({ purchaseInteractor.isSubscribed() }, { subscribed ->
            if (subscribed) {
                view.onPurchaseCompleted()
                loadStorefront()
            }
        }, { view.showMagazineSubscriptionError() }, coroutineDispatchers)
    }

    fun onViewAllClicked(code: String, listTitle: String, listType: String, position: Int) =
        issueNavigator.navigateToList(listTitle, code = code)

    fun onClickCategory(category: Category, position: Int) = issueNavigator.navigateToList(category.name, categoryId = category.id)

    /**
     * Both card kinds open the same profile. The request codes differ, so the profile's result
     * tells which kind of card opened it.
     */
    fun onClickIssueItem(view: View, item: IssueCardItem, sourceScreen: String) =
        issueNavigator.navigateToMagazineProfile(item.toIssueView(), sourceScreen, REQUEST_ISSUE_PROFILE)

    fun onClickRecommendationItem(view: View, item: IssueCardItem, sourceScreen: String) =
        issueNavigator.navigateToMagazineProfile(item.toIssueView(), sourceScreen, REQUEST_RECOMMENDED_PROFILE)

    fun onClickBannerItem(bannerItem: BannerItem) {
        // A null target is treated as empty, so the numeric targets below fail to parse and the
        // click is ignored.
        val target = bannerItem.targetResource.orEmpty()
        when (bannerItem) {
            is IssueBanner -> target.toIntOrNull()?.let {
                // Only the issue id is known here; publication 0 and null names leave the profile
                // to load the rest. For example, a target of "123" opens issue 123, while "abc"
                // does nothing.
                issueNavigator.navigateToMagazineProfile(IssueView(it, 0, null, null, null), view.sourceScreen, REQUEST_ISSUE_PROFILE)
            }
            is StoryBanner -> target.toIntOrNull()?.let { openStory(it, null) }
            is ProductBanner, is CampaignBanner -> target.toIntOrNull()?.let { view.onSubscriptionDeeplinkOpened(it) }
            is ExternalBanner -> webViewNavigator.open(target, bannerItem.title)
            is ScreenBanner -> when (bannerItem.destScreen) {
                // Screen names must match exactly; any other name, including an empty one, does
                // nothing.
                SCREEN_LIBRARY -> homeNavigator.navigateToTab(HomeNavigator.Tab.Library())
                SCREEN_SIGN_IN -> appNavigator.navigateToSignInForResult(view.signInTitle, view.sourceScreen)
            }
        }
    }

    /** Opens the story in the reader, after checking the content server still has it. */
    fun onClickStoryItem(storyEntity: StoryEntity) = openStory(storyEntity.id, storyEntity)

    fun onLoadingCancelled() {
        // Only the latest story job is cancelled, because each openStory replaces it. Before any
        // story is opened there is no job, and only the loading view is hidden.
        storyTask?.cancel()
        view.showLoading(false)
    }

    private fun openStory(storyId: Int, shown: StoryEntity?) {
        view.showLoading(true)
        // Starts as the card the user tapped, or null when a banner opened the story. It is
        // replaced by the fetched story, so an error reports the fullest entity known.
        var story = shown
        storyTask = runTask({
            // A missing story becomes an ApiError carrying the localized message, so it takes the
            // onGetStoryError path.
            val dto = newsstandsService.getStory(newsstandsDatabaseRepository.getNewsstandInfo().id, storyId)
                ?: throw CalnovoErrorType.ApiError(errorMessage = resourcesRepository.getString(R.string.store_story_unavailable))
            story = StoryEntity.from(dto)
            calnovoSdkRepository.openArticle(dto.issueId, dto.publicationId, dto.id)
        }, { view.showLoading(false) }, { error ->
            val failed = story ?: StoryEntity(storyId, 0, 0, "", "", "")
            when (error) {
                is CalnovoErrorType.NetworkError -> view.onGetStoryNetworkError(failed)
                is CalnovoErrorType.ApiError -> view.onGetStoryError(failed, error.errorMessage.orEmpty(), error)
                else -> view.onGetStoryUnexpectedError(failed)
            }
        }, coroutineDispatchers)
    }

    private fun storefront(): List<BaseListEntity> {
        val newsstandId = newsstandsDatabaseRepository.getNewsstandInfo().id
        // The server shapes the storefront by login and subscription state, so both are read on
        // every load.
        val dto = newsstandsService.getStorefront(newsstandId, userManagerRepository.isUserLogged(), purchaseInteractor.isSubscribed())
        val rows = mutableListOf<BaseListEntity>()
        // Rows come in this order: banners, then categories, then the server's lists in the
        // server's order. An empty banner or category set adds no row. For example, two banners,
        // no categories and three lists give four rows.
        if (dto.banners.isNotEmpty()) rows += BaseListEntity(BaseListEntity.TYPE_BANNER, "", BaseListEntity.TYPE_BANNER, dto.banners.map(BannerItem::from))
        if (dto.categories.isNotEmpty()) rows += BaseListEntity(
            BaseListEntity.TYPE_CATEGORY, "", BaseListEntity.TYPE_CATEGORY, dto.categories.map { Category(it.id, it.name) }
        )
        dto.lists.mapTo(rows) { list -> BaseListEntity(list.code, list.title, list.type, list.cards()) }
        return rows
    }

    companion object {
        /** A storefront list's cards: its issues, then its stories. */
        fun StorefrontListDto.cards(): List<CalnovoBaseRecyclerItem> = issues.map(IssueCardItem::from) + stories.map(StoryEntity::from)

        const val REQUEST_ISSUE_PROFILE = 1011
        const val REQUEST_RECOMMENDED_PROFILE = 1012
        /**
         * Banner targets that onClickBannerItem maps to screens; a target must equal one of them
         * exactly.
         */
        const val SCREEN_LIBRARY = "library"
        const val SCREEN_SIGN_IN = "signin"
    }
}
