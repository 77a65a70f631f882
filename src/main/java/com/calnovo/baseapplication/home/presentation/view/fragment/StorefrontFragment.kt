/*
 * Shows the storefront screen: a recycler of lists (banners, categories, issue cards, stories)
 * that the presenter fills. It also handles swipe-to-refresh, reactions to losing and regaining
 * the network, error views and snackbars, a wait dialog for story fetches, a multisubscription
 * dialog and analytics events for every click. onCreate registers the network callback and
 * onDestroy removes it. onActivityCreated builds the adapter over an empty dataset and then asks
 * the presenter to load, so the adapter exists before results arrive. Results come back through
 * loadStorefrontLists, which refills the dataset and notifies the adapter. Clicks go to the
 * presenter first and are then reported to AnalyticsTracker.
 */
package com.calnovo.baseapplication.home.presentation.view.fragment

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkRequest
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity

import bb.FragmentStorefrontBinding

import com.audiencemedia.app2920.R
import com.calnovo.baseapplication.base.presentation.adapter.BaseRecyclerAdapter
import com.calnovo.baseapplication.home.presentation.view.adapter.BannerAdapter
import com.calnovo.baseapplication.home.presentation.view.adapter.CategoryAdapter
import com.calnovo.baseapplication.home.presentation.view.adapter.StorefrontAdapter
import com.calnovo.baseapplication.home.presentation.view.custom.BaseTitledRecyclerView
import com.calnovo.baseapplication.issue.presentation.view.custom.MultisubscriptionDialog
import com.calnovo.baseapplication.issue.presentation.view.custom.SubscriptionListener
import com.calnovo.services.model.mapper.NewsstandsApiConverter.ConditionType
import com.calnovo.core.presentation.view.fragment.BaseBindingFragment
import com.calnovo.sdk.R as SdkR

import eb.BannerItem
import eb.CampaignBanner
import eb.ExternalBanner
import eb.IssueBanner
import eb.ProductBanner
import eb.ScreenBanner
import eb.StoryBanner
import eb.StoryEntity

import ea.AnalyticsTracker
import hb.StorefrontPresenter
import hb.StorefrontView
import nb.Category
import qa.BaseListEntity
import qa.CalnovoBaseRecyclerItem
import qb.IssueCardItem
import wd.hide
import wd.hideLoading
import wd.show
import wd.showGhost

import javax.inject.Inject

/**
 * Implements the adapter, dialog and subscription listener interfaces itself, so the adapters
 * built in initRecyclerView, the wait dialog and the multisubscription dialog all call straight
 * back into this fragment.
 */
class StorefrontFragment : BaseBindingFragment<FragmentStorefrontBinding>(), StorefrontView,
        BaseRecyclerAdapter.Listener, BannerAdapter.Listener,
        BaseTitledRecyclerView.Listener, DialogInterface.OnCancelListener,
        SubscriptionListener, CategoryAdapter.Listener {

    /**
     * refresh checks isInitialized before using this, because the network callback can call
     * refresh, and reading an unset lateinit throws UninitializedPropertyAccessException.
     */
    @Inject
    override lateinit var presenter: StorefrontPresenter

    private var adapter: StorefrontAdapter? = null
    /**
     * Kept so onActivityResult can forward results to the dialog and onPurchaseCompleted can
     * dismiss it; null when newInstance returned null or no deeplink has opened it.
     */
    private var multisubscriptionDialog: MultisubscriptionDialog? = null
    /**
     * Null until initRecyclerView runs; the same list is handed to the adapter as its values, and
     * loadStorefrontLists clears and refills it rather than replacing it.
     */
    private var dataset: MutableList<BaseListEntity>? = null
    /**
     * Holds the single dialog shown by showLoading, or null when none is up.
     */
    private var loadingDialog: Dialog? = null
    /**
     * Read and written only inside runOnUiThread blocks, so both network callbacks see it in
     * order.
     */
    private var connectionLost = false

    /** Reports a lost connection, and a regained one (not the one present when registered). */
    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            // Network callbacks do not arrive on the main thread, so the work is posted to the UI
            // thread; if the fragment has no activity, the event is dropped and the flag stays as
            // it was.
            activity?.runOnUiThread {
                // The check comes before the reset: with the flag true, a regained network
                // triggers a refresh once, and the next onAvailable sees false.
                if (connectionLost) onConnectionAvailable()
                connectionLost = false
            }
        }

        override fun onLost(network: Network) {
            activity?.runOnUiThread {
                connectionLost = true
                onConnectionLost()
            }
        }
    }

    /**
     * Looked up on each access through requireContext, which throws if the fragment is not
     * attached; onCreate and onDestroy both run while it is attached.
     */
    private val connectivityManager get() = requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    // region Fragment lifecycle

    override val sourceScreen: String
        get() = getString(R.string.an_storefront)

    override val signInTitle: String
        get() = getString(R.string.sign_in_button)

    override fun attachBinding(
        list: MutableList<FragmentStorefrontBinding>,
        layoutInflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean
    ) {
        // Adds exactly one inflated binding to the list the base class supplies, passing its
        // container and attach flag through unchanged.
        list.add(
            FragmentStorefrontBinding.inflate(layoutInflater, container, attachToRoot)
        )
    }

    override fun onSubscriptionDeeplinkOpened(deeplinkId: Int) {
        // newInstance can return null; then the field is set to null and nothing is shown.
        multisubscriptionDialog = MultisubscriptionDialog
            .newInstance(null, deeplinkId, null, null)?.also {
                it.show(requireFragmentManager(), MultisubscriptionDialog.TAG)
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // Registered with a request built with no extra settings, and paired with the unregister
        // in onDestroy, so each fragment instance holds exactly one registration.
        connectivityManager.registerNetworkCallback(NetworkRequest.Builder().build(), networkCallback)
    }

    override fun onDestroy() {
        connectivityManager.unregisterNetworkCallback(networkCallback)
        super.onDestroy()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Must run before loadStorefront, since loadStorefrontLists writes into the dataset and
        // adapter created here.
        initRecyclerView()
        initSwipeToRefresh()
        presenter.loadStorefront()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Saved under the key "recyclers_dataset"; a null dataset is stored as a null entry.
        outState.putParcelableArrayList("recyclers_dataset", dataset as ArrayList<out Parcelable>?)
        super.onSaveInstanceState(outState)
    }

    override fun onResume() {
        super.onResume()
        trackScreen()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK and the result codes 1000 and 1001 act on requestCode; for example,
        // requestCode 1001 with RESULT_CANCELED reloads nothing.
        if (resultCode == Activity.RESULT_OK || resultCode == 1000 ||
            resultCode == 1001
        ) {
            when (requestCode) {
                1001 -> presenter.loadStorefront()
                // With requestCode 1024 and an accepted result code, the presenter re-checks the
                // subscription instead of reloading.
                1024 -> presenter.checkIfIsNotActiveSubscription()

                1011,
                1012 -> presenter.loadStorefront()
            }
        }
        // Forwarded for every request and result code, including the ones handled above, whenever
        // the dialog field is set.
        multisubscriptionDialog?.onActivityResult(requestCode, resultCode, data)
    }

    //endregion

    private fun initRecyclerView() {
        dataset = ArrayList()
        // hasCategoryList is read once here, so the presenter must already be injected when
        // onActivityCreated runs.
        adapter = StorefrontAdapter(
            context = requireContext(),
            values = dataset as ArrayList<BaseListEntity>,
            bannerAdapterListener = this,
            storyBannerAdapterListener = this,
            baseListAdapterListener = this,
            categoryListAdapterListener = this,
            hasCategoryList = presenter.hasCategories
        )
        withBinding {
            recyclerView.adapter = adapter
            recyclerView.show()
        }
    }

    private fun initSwipeToRefresh() {
        withBinding {
            swipeRefreshLayout.setOnRefreshListener {
                // Goes through refresh, and so through the presenter; hideLoading later turns the
                // spinner off.
                refresh()
            }

            swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent)
        }
    }

    // region Listeners
    override fun onViewAllClicked(code: String, listTitle: String, listType: String, position: Int) {
        presenter.onViewAllClicked(code, listTitle, listType, position)
    }

    override fun onBannerClickedListener(bannerItem: BannerItem) {
        // The presenter handles the click first; the analytics map built below does not affect it.
        presenter.onClickBannerItem(bannerItem)
        val eventParams = hashMapOf<String, String>()
        eventParams[getString(SdkR.string.an_param_banner_id)] = bannerItem.id.toString()
        // These are separate ifs, not else-ifs, so a banner matching more than one type keeps the
        // last written values; a banner matching none sends only its id and condition.
        if (bannerItem is IssueBanner) {
            eventParams[getString(R.string.an_param_banner_type)] = getString(R.string.an_param_banner_type1)
            // A null targetResource is sent as an empty string.
            eventParams[getString(R.string.an_param_banner_dest_screen)] = bannerItem.targetResource ?: ""
        }
        if (bannerItem is StoryBanner) {
            eventParams[getString(R.string.an_param_banner_type)] = getString(R.string.an_param_banner_type3)
            eventParams[getString(R.string.an_param_banner_dest_screen)] = bannerItem.targetResource ?: ""
        }
        if (bannerItem is CampaignBanner) {
            eventParams[getString(R.string.an_param_banner_type)] = getString(R.string.an_param_banner_type3)
            eventParams[getString(R.string.an_param_banner_dest_screen)] = bannerItem.targetResource ?: ""
            // Campaign banners use the same type value as story banners and add the campaign code,
            // which is empty when null.
            eventParams[getString(SdkR.string.an_param_banner_campaign_id)] = bannerItem.campaignCode ?: ""
        }
        if (bannerItem is ExternalBanner) {
            eventParams[getString(R.string.an_param_banner_type)] = getString(R.string.an_param_banner_type4)
            eventParams[getString(R.string.an_param_banner_dest_screen)] = bannerItem.targetResource ?: ""
        }
        if (bannerItem is ProductBanner) {
            eventParams[getString(R.string.an_param_banner_type)] = getString(R.string.an_param_banner_type2)
            eventParams[getString(R.string.an_param_banner_dest_screen)] =
                getString(R.string.an_screen_product_page)
        }
        if (bannerItem is ScreenBanner) {
            eventParams[getString(R.string.an_param_banner_type)] = getString(R.string.an_param_banner_type5)
            eventParams[getString(R.string.an_param_banner_dest_screen)] = bannerItem.destScreen
        }

        // Any condition other than the four listed, including null, maps to the empty-condition
        // value.
        eventParams[getString(R.string.an_param_banner_condition)] = when (bannerItem.trackCondition) {
            ConditionType.SignedOut -> getString(R.string.an_param_banner_condition_signed_out)
            ConditionType.SignedIn -> getString(R.string.an_param_banner_condition_signed_in)
            ConditionType.Subscribed -> getString(R.string.an_param_banner_condition_subscription)
            ConditionType.NotSubscribed -> getString(R.string.an_param_banner_condition_no_subscription)
            else -> getString(R.string.an_param_banner_condition_empty)
        }
        AnalyticsTracker.trackEvent(
            eventName = getString(R.string.an_click_banner_top),
            eventParams = eventParams
        )
    }

    override fun onCategoryClickedListener(category: Category, position: Int) {
        presenter.onClickCategory(category, position)
    }

    override fun onCancel(dialogInterface: DialogInterface) {
        presenter.onLoadingCancelled()
    }

    override fun onClickRecyclerItem(
        view: View,
        calnovoBaseRecyclerItem: CalnovoBaseRecyclerItem,
        listCode: String,
        position: Int,
        listType: String,
        listTitle: String
    ) {
        val publicationId = calnovoBaseRecyclerItem.publicationId.toString()
        val issueId = calnovoBaseRecyclerItem.issueId.toString()
        // listType picks the branch and fixes the item's type: "recommendation" and any unmatched
        // list must hold IssueCardItem, and "article" must hold StoryEntity, or the cast throws
        // ClassCastException.
        when {
            listType == "recommendation" -> {
                presenter.onClickRecommendationItem(
                    view,
                    calnovoBaseRecyclerItem as IssueCardItem,
                    getString(R.string.an_value_open_issue_profile_source_screen_shop)
                )
                // Passing the recommended-issues list name makes trackClickStorefrontCard
                // overwrite the clicked list name that listTitle set.
                trackClickStorefrontCard(
                    listCode,
                    publicationId,
                    issueId,
                    "",
                    position,
                    listType,
                    listTitle,
                    getString(R.string.an_list_recommended_issues)
                )
            }
            listType == "article" -> {
                val storyItem = calnovoBaseRecyclerItem as StoryEntity
                presenter.onClickStoryItem(storyItem)
                // Only article clicks send a real article id; the other branches pass an empty
                // string, which is still written.
                trackClickStorefrontCard(
                    listCode, calnovoBaseRecyclerItem.publicationId.toString(),
                    calnovoBaseRecyclerItem.issueId.toString(), storyItem.id.toString(), position, listType,
                    listTitle, null
                )
            }
            else -> {
                presenter.onClickIssueItem(view, calnovoBaseRecyclerItem as IssueCardItem,
                        getString(R.string.an_value_open_issue_profile_source_screen_shop))
                trackClickStorefrontCard(listCode, publicationId, issueId, "",
                        position, listType, listTitle, null)
            }
        }
    }

    // endregion

    // region StorefrontView callbacks

    override fun loadStorefrontLists(storefrontEntity: List<BaseListEntity>) {
        // Clears the spinner and any error view before the new lists appear.
        onPreDraw()
        dataset?.clear()
        dataset?.addAll(storefrontEntity)
        adapter?.notifyDataSetChanged()
    }

    override fun onPurchaseCompleted() {
        // Dismisses only when the dialog is attached to a fragment manager; otherwise the call
        // does nothing.
        multisubscriptionDialog?.takeIf { it.isAdded }?.also {
            it.dismissDialog()
        }
    }

    override fun onGetStoryNetworkError(storyEntity: StoryEntity) {
        onGetStoryError(storyEntity, getString(R.string.network_error), null)
    }

    override fun onGetStoryUnexpectedError(storyEntity: StoryEntity) {
        onGetStoryError(storyEntity, getString(R.string.unexpected_error), null)
    }

    override fun onGetStoryError(
        storyEntity: StoryEntity,
        message: String,
        e: Throwable?
    ) {
        when {
            // Logs with the throwable when there is one; the network and unexpected variants pass
            // null, so they log the message alone.
            e != null -> Log.e(TAG, "Story request error", e)
            else -> Log.e(TAG, "Story request error")
        }

        // Returns after logging if the fragment is detached, since the dialog and snackbar below
        // need a context.
        context ?: return

        showLoading(false)
        // Retry calls onClickStoryItem again, which starts the same story fetch over.
        showSnackbar(message, getString(R.string.retry)) {
            presenter.onClickStoryItem(storyEntity)
        }
    }

    override fun onNetworkError() {
        context ?: return

        // A non-zero child count means lists are already showing, so a snackbar keeps them
        // visible; with no children, the full-screen error view replaces them.
        val elementsPopulated = 0 != binding.recyclerView.childCount
        if (elementsPopulated) {
            showSnackbar(
                getString(R.string.unexpected_error), getString(R.string.retry)
            ) { presenter.loadStorefront() }
            return
        }
        showNetworkErrorView { presenter.loadStorefront() }
    }

    override fun onConnectionLost() {
    }

    override fun onConnectionAvailable() {
        // Reached only from networkCallback after an earlier loss, so a regained connection
        // reloads the storefront the same way a swipe does.
        refresh()
    }

    override fun onUnexpectedError() {
        context ?: return

        // Same choice as onNetworkError: a snackbar if content is showing, otherwise the
        // unexpected-error view; both retry with loadStorefront.
        if (binding.recyclerView.childCount > 0) {
            showSnackbar(
                getString(R.string.unexpected_error), getString(R.string.retry)
            ) { presenter.loadStorefront() }
            return
        }
        showUnexpectedErrorView { presenter.loadStorefront() }
    }

    override fun refresh() {
        if (::presenter.isInitialized) {
            presenter.onSwipedToRefresh()
        }
    }

    // endregion

    // region Helper methods

    override var errorView: View?
        get() = binding.viewstubErrorView.errorView
        set(value) {}

    private fun onPreDraw() {
        hideLoading()
        hideErrorView()
    }

    override fun getViewContext(): Context? = context

    override fun showGhostMode() {
        // Hides the error view before the placeholder rows appear, so the two are not both
        // visible.
        hideErrorView()
        binding.recyclerView.showGhost()
    }

    override fun hideLoading() {
        withBinding {
            with(swipeRefreshLayout) {
                // Turns the swipe spinner off only if it is spinning.
                if (isRefreshing) isRefreshing = false
            }
            recyclerView.show()

            (activity as? AppCompatActivity)?.hideLoading()
        }
    }

    /** A story being fetched shows a wait dialog; cancelling it cancels the fetch ([onCancel]). */
    override fun showLoading(show: Boolean) {
        loadingDialog?.dismiss()
        // Dismissing first keeps at most one dialog on screen: a second showLoading(true) replaces
        // the first, and showLoading(false) leaves the field null.
        loadingDialog = if (show) AlertDialog.Builder(requireContext()).setView(ProgressBar(context)).setOnCancelListener(this).show() else null
    }

    override fun showMagazineSubscriptionError() {
        showSnackbar(R.string.unexpected_error)
    }

    override fun showSnackbar(message: Int) {
        showSnackbar(getString(message))
    }

    fun trackScreen(vararg params: String) {
        // Sends the same shop and storefront screen names on every resume.
        AnalyticsTracker.trackScreen(getString(R.string.an_shop), getString(R.string.an_storefront))
    }

    private fun trackClickStorefrontCard(
        listNameTracking: String,
        publicationId: String,
        issueId: String,
        articleId: String?,
        storefrontCardPosition: Int,
        cardType: String,
        clickListName: String,
        listName: String?
    ) {
        val eventParams = hashMapOf<String, String>()
        eventParams[getString(R.string.an_param_publication_id)] = publicationId
        eventParams[getString(SdkR.string.an_param_list_id)] = listNameTracking
        eventParams[getString(R.string.an_param_issue_id)] = issueId
        // A null article id leaves the key out of the map, while an empty string is still sent as
        // an empty value.
        articleId?.let { eventParams[getString(R.string.an_param_article_id)] = it }
        eventParams[getString(R.string.an_param_clicked_card_position)] = storefrontCardPosition.toString()
        eventParams[getString(R.string.an_param_clicked_list_name)] = clickListName
        eventParams[getString(R.string.an_param_clicked_card_type)] = cardType
        eventParams[getString(SdkR.string.an_param_source_screen)] = getString(R.string.an_storefront)
        // Overrides the clicked list name set above; for a recommendation click with listTitle
        // "Top", the event reports the recommended-issues name instead of "Top".
        listName?.let {
            eventParams[getString(R.string.an_param_clicked_list_name)] = it
        }
        AnalyticsTracker.trackEvent(
            eventName = getString(R.string.an_click_storefront_card),
            eventParams = eventParams
        )
    }

    // endregion
}
