/*
 * Loads a Profile holding the issue, the newsstand, the category name and the entitlement, and
 * keeps it as the one state every action reads. Until a load succeeds, withIssue actions,
 * openMoreInfo and openCategory do nothing. The first load also tracks the visit and fetches the
 * contents and recommendations; later loads only refresh the view. Buying runs the store purchase,
 * then read and reload.
 */
package com.calnovo.baseapplication.issue.presentation.presenter

import be.NewsstandsDatabaseRepository
import com.audiencemedia.app2920.R
import com.calnovo.baseapplication.issue.domain.PurchaseInteractor
import com.calnovo.baseapplication.issue.domain.magazineprofile.MagazineProfileInteractor
import com.calnovo.baseapplication.issue.navigation.IssueNavigator
import com.calnovo.baseapplication.issue.presentation.view.activity.MagazineProfileView
import com.calnovo.core.coroutines.CoroutineDispatchers
import com.calnovo.core.domain.exception.CalnovoErrorType
import com.calnovo.core.presentation.presenter.BasePresenter
import com.calnovo.services.model.request.PurchaseMode
import com.calnovo.services.model.response.IssueItemDto
import com.calnovo.services.model.response.NewsstandDto
import qb.IssueView
import qb.RecommendationItem
import ve.NewsstandsService
import javax.inject.Inject

/** The magazine profile: loads the issue, its contents and recommendations, and runs its actions. */
class MagazineProfilePresenter @Inject constructor(
    private val view: MagazineProfileView,
    private val interactor: MagazineProfileInteractor,
    private val newsstandsService: NewsstandsService,
    private val newsstandsDatabaseRepository: NewsstandsDatabaseRepository,
    private val purchaseInteractor: PurchaseInteractor,
    private val issueNavigator: IssueNavigator,
    private val coroutineDispatchers: CoroutineDispatchers
) : BasePresenter() {

    /**
     * Entitlement is computed once per load, so it changes only when load runs again, as reload
     * does after a purchase.
     */
    private class Profile(val issue: IssueItemDto, val newsstand: NewsstandDto, val category: String?, val entitled: Boolean)

    private var profile: Profile? = null
    /**
     * Kept so that reload and recommendation clicks pass on the screen that opened this profile.
     */
    private var sourceScreen = ""

    /** Shows the issue; with [openReader], opens it in the reader once loaded. */
    fun load(issueView: IssueView, sourceScreen: String, openReader: Boolean) {
        this.sourceScreen = sourceScreen
        runTask({
            val newsstand = newsstandsDatabaseRepository.getNewsstandInfo()
            // Asks for this one issue id and takes the first match. No match throws, which lands
            // in the error handler that shows the unexpected-error message.
            val issue = newsstandsService.getIssues(newsstand.id, listOf(issueView.issueId)).firstOrNull()
                ?: throw CalnovoErrorType.ApiError(errorMessage = "Unknown issue ${issueView.issueId}")
            Profile(issue, newsstand, newsstandsService.getCategory(newsstand.id, issue.categoryId)?.name, purchaseInteractor.isEntitled(issue))
        }, { loaded ->
            val reloaded = profile != null
            profile = loaded
            val issue = loaded.issue
            // The third argument is true only when the user is not entitled, the issue has a
            // product id and shouldHandleGooglePurchase() holds.
            view.showIssue(issue, loaded.entitled, !loaded.entitled && issue.productId != null && interactor.shouldHandleGooglePurchase(), loaded.category)
            // A repeat load only refreshes the view; tracking, the reader and the contents and
            // recommendations requests all run on the first load only.
            if (reloaded) return@runTask
            interactor.trackOpenIssueProfileEvent(issue.id, issue.publicationId, issue.publicationName, sourceScreen)
            // read() runs after profile is set, because it goes through withIssue and would do
            // nothing otherwise.
            if (openReader) read()
            loadToc(issue.publicationId)
            loadRecommendations(issue.publicationId)
        }, { view.showMessage(R.string.unexpected_error) }, coroutineDispatchers)
    }

    private fun loadToc(publicationId: Int) =
        runTask({ interactor.getIssueTocInformationList(publicationId) }, { toc -> toc?.let(view::showToc) }, coroutineDispatchers = coroutineDispatchers)

    /**
     * A null result counts as empty, and an empty list is neither shown nor tracked.
     */
    private fun loadRecommendations(publicationId: Int) = runTask({
        interactor.getRecommendations(publicationId).orEmpty().map(RecommendationItem::from)
    }, { recommendations ->
        if (recommendations.isNotEmpty()) {
            view.showRecommendations(recommendations)
            interactor.trackShowRecommendActionEventYusp(recommendations)
        }
    }, coroutineDispatchers = coroutineDispatchers)

    fun read(fromCheckout: Boolean = false) = withIssue { issue ->
        runTask({
            // unlock both checks entitlement and adds the issue to the library. Throwing
            // NotEntitled lets the error handler tell this case apart from other failures.
            if (!purchaseInteractor.unlock(issue)) throw NotEntitled()
            interactor.openReader(issue.id, issue.publicationId, fromCheckout)
        }, { view.onIssueAcquired() }, { view.showMessage(if (it is NotEntitled) R.string.store_not_entitled else R.string.unexpected_error) },
            coroutineDispatchers)
    }

    /** Shows the issue again, once a purchase has changed what the user holds. */
    fun reload() = withIssue { load(it.toIssueView(), sourceScreen, false) }

    /** Opens an article of the contents ([issueId]'s); the reader's paywall applies to issues the user does not hold. */
    fun openArticle(issueId: Int, articleId: Int) = withIssue { issue ->
        interactor.trackOpenTocListClickEvent(issue.id, issue.publicationId)
        // Uses the issueId it is given, not the profile's issue id, together with the profile's
        // publication id.
        runTask({ interactor.openArticle(issueId, issue.publicationId, articleId = articleId) }, onError = { view.showMessage(R.string.unexpected_error) },
            coroutineDispatchers = coroutineDispatchers)
    }

    /**
     * Without a product id nothing happens, not even tracking.
     */
    fun buy() = withIssue { issue ->
        val productId = issue.productId ?: return@withIssue
        interactor.trackStartPurchase()
        // SINGLE_ISSUE_PRODUCT and PurchaseMode.SINGLE_ISSUE mark this click as a single-issue
        // purchase.
        interactor.trackClickPurchase(issue.id, issue.publicationId, SINGLE_ISSUE_PRODUCT, issue.publicationName, null, "",
            PurchaseMode.SINGLE_ISSUE, null, sourceScreen)
        // After a completed purchase, read opens the issue marked as coming from checkout, and
        // reload shows the entitled state; these run as separate tasks.
        if (purchaseInteractor.purchase(productId)) {
            interactor.trackClickCheckout(issue.publicationId, issue.id, issue.publicationName)
            read(fromCheckout = true)
            reload()
        } else {
            view.showMessage(R.string.store_purchase_not_completed)
        }
    }

    fun subscribe() = withIssue { view.showSubscriptions(it.publicationId, it.id) }

    fun share() = withIssue { interactor.shareMagazine(it.id, it.name, it.publicationId, it.publicationName) }

    /**
     * Returns null when no profile is loaded; the more-info page receives the newsstand's locale
     * code.
     */
    fun openMoreInfo() = profile?.let {
        interactor.trackOpenIssueMoreInfoEvent(it.issue.id, it.issue.publicationId)
        issueNavigator.navigateToMoreInfo(it.issue.toIssueView(), it.issue.description, it.category, it.newsstand.localeCode)
    }

    fun openCategory() = profile?.let {
        interactor.trackOnOpenCategoryClick(it.issue.id.toString(), it.issue.publicationId.toString())
        // A missing category name opens the list with a blank title.
        issueNavigator.navigateToList(it.category.orEmpty(), categoryId = it.issue.categoryId)
    }

    fun onRecommendationClicked(item: RecommendationItem, position: Int) {
        // The position and the "recommendation" list name go to tracking. The new profile keeps
        // this screen's source screen and carries the recommendation id.
        interactor.trackClickIssueProfileCard(item.publicationId, item.issueId, item.recommendationId, position, LIST_RECOMMENDATION, sourceScreen)
        issueNavigator.navigateToMagazineProfile(
            IssueView(item.issueId, item.publicationId, item.issueName, item.publicationName, item.recommendationId), sourceScreen
        )
    }

    private fun withIssue(action: (IssueItemDto) -> Unit) {
        profile?.issue?.let(action)
    }

    private fun IssueItemDto.toIssueView() = IssueView(id, publicationId, name, publicationName, recommendationId)

    /**
     * A private marker thrown by read; only its type matters.
     */
    private class NotEntitled : Exception()

    private companion object {
        const val SINGLE_ISSUE_PRODUCT = 1
        const val LIST_RECOMMENDATION = "recommendation"
    }
}
