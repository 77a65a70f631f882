/*
 * Builds its layout in code: a status line and one button per subscription, loaded through
 * PurchaseInteractor with the ids from its arguments. A tap records tracking, then buys right
 * away. For a signed-out user it instead parks the subscription in pending and starts sign-in. The
 * host passes the sign-in result to onActivityResult, which resumes the purchase. A successful
 * purchase is reported to the first SubscriptionListener found, looking at the activity before
 * sibling fragments; a failed one shows a message in the status line.
 */
package com.calnovo.baseapplication.issue.presentation.view.custom

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.audiencemedia.app2920.R
import com.calnovo.baseapplication.BaseApplication
import com.calnovo.baseapplication.issue.domain.PurchaseInteractor
import com.calnovo.baseapplication.issue.domain.magazineprofile.MagazineProfileInteractor
import com.calnovo.baseapplication.navigation.AppNavigator
import com.calnovo.core.coroutines.CoroutineDispatchers
import com.calnovo.core.presentation.presenter.BasePresenter
import com.calnovo.services.model.request.PurchaseMode
import com.calnovo.services.model.response.SubscriptionDto
import qd.UserManagerRepository
import javax.inject.Inject

/**
 * Lists the subscriptions on offer (one by id, or a publication's and the all-access ones) and
 * buys the one tapped through the app store; a signed-out user signs in first.
 */
class MultisubscriptionDialog : DialogFragment() {

    @Inject lateinit var purchaseInteractor: PurchaseInteractor
    @Inject lateinit var magazineProfileInteractor: MagazineProfileInteractor
    @Inject lateinit var userManagerRepository: UserManagerRepository
    @Inject lateinit var appNavigator: AppNavigator
    @Inject lateinit var coroutineDispatchers: CoroutineDispatchers

    /**
     * An empty BasePresenter used only to run the subscription load; its onDestroy is called from
     * this dialog's onDestroy.
     */
    private val tasks = object : BasePresenter() {}
    /**
     * The subscription chosen while signed out, kept until sign-in returns; cleared as soon as any
     * purchase starts.
     */
    private var pending: SubscriptionDto? = null
    /**
     * Shows the title first, then an error text if loading or a purchase fails.
     */
    private lateinit var status: TextView

    private val sourceScreen get() = getString(R.string.an_screen_product_page)

    override fun onAttach(context: Context) {
        (context.applicationContext as BaseApplication).graph.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val args = requireArguments()
        // setPadding takes pixels, so 32 is not scaled for screen density.
        val list = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL; setPadding(32, 32, 32, 32) }
        status = TextView(requireContext()).apply { setText(R.string.store_subscriptions_title) }
        list.addView(status)
        tasks.runTask({
            // Stored zeros become null through takeIf. For example, newInstance(5, null, 7, null)
            // stores 5 and 0, so this asks getSubscriptions(5, null).
            purchaseInteractor.getSubscriptions(args.getInt(ARG_PUBLICATION_ID).takeIf { it > 0 }, args.getInt(ARG_SUBSCRIPTION_ID).takeIf { it > 0 })
        }, { subscriptions ->
            subscriptions.forEach { subscription ->
                val price = subscription.prices?.firstOrNull()
                list.addView(Button(requireContext()).apply {
                    text = getString(R.string.store_subscription_price, subscription.product.name, price?.price.orEmpty(),
                        price?.currency.orEmpty(), price?.frequency.orEmpty())
                    setOnClickListener { onSubscriptionClicked(subscription) }
                })
            }
        }, { status.setText(R.string.unexpected_error) }, coroutineDispatchers)
        return list
    }

    private fun onSubscriptionClicked(subscription: SubscriptionDto) {
        val args = requireArguments()
        // Tracking runs on every tap, before the sign-in check, so a tap that ends at the sign-in
        // screen is still counted.
        magazineProfileInteractor.trackStartPurchase()
        // The subscription's own publication id wins, with the argument as fallback. The frequency
        // comes from the first price, or is empty.
        magazineProfileInteractor.trackClickPurchase(
            args.getInt(ARG_ISSUE_ID), subscription.publicationId ?: args.getInt(ARG_PUBLICATION_ID), subscription.product.type,
            "", subscription, subscription.prices?.firstOrNull()?.frequency.orEmpty(), PurchaseMode.SUBSCRIPTION,
            args.getString(ARG_BANNER_CAMPAIGN_ID), sourceScreen
        )
        if (userManagerRepository.isUserLogged()) {
            purchase(subscription)
        } else {
            pending = subscription
            // The dialog's own request code marks this sign-in, so onActivityResult can tell it
            // apart from others.
            appNavigator.navigateToSignInForResult(getString(R.string.sign_in_button), sourceScreen, REQUEST_SUBSCRIPTION_SIGN_IN)
        }
    }

    private fun purchase(subscription: SubscriptionDto) {
        // Cleared first, so a later sign-in result cannot buy the same subscription twice.
        pending = null
        // A true result notifies the activity if it is a SubscriptionListener, otherwise the first
        // such fragment in the parent manager. MagazineProfileActivity answers by dismissing this
        // dialog and reloading.
        if (purchaseInteractor.purchase(subscription.product.id)) {
            ((activity as? SubscriptionListener) ?: parentFragmentManager.fragments.firstOrNull { it is SubscriptionListener } as? SubscriptionListener)
                ?.onPurchaseCompleted()
        } else {
            status.setText(R.string.store_purchase_not_completed)
        }
    }

    /** A sign-in started here that succeeded goes on with the purchase the user chose. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Three conditions must all hold: the right request code, a successful sign-in, and a
        // dialog still attached. With nothing pending, nothing happens.
        if (requestCode == REQUEST_SUBSCRIPTION_SIGN_IN && resultCode == Activity.RESULT_OK && isAdded) pending?.let(::purchase)
    }

    /**
     * Allows state loss, so dismissing works even after the host has saved its state.
     */
    fun dismissDialog() = dismissAllowingStateLoss()

    override fun onDestroy() {
        tasks.onDestroy()
        super.onDestroy()
    }

    companion object {
        const val TAG = "MultisubscriptionDialog"
        const val REQUEST_SUBSCRIPTION_SIGN_IN = 1024
        private const val ARG_PUBLICATION_ID = "publication_id"
        private const val ARG_SUBSCRIPTION_ID = "subscription_id"
        private const val ARG_ISSUE_ID = "issue_id"
        private const val ARG_BANNER_CAMPAIGN_ID = "banner_campaign_id"

        /** Null when neither a publication nor a subscription is given. */
        fun newInstance(publicationId: Int?, subscriptionId: Int?, issueId: Int?, bannerCampaignId: String?): MultisubscriptionDialog? {
            // Returns null when both ids are missing or not positive. For example, (0, null, …)
            // gives null, while (5, null, 7, null) gives a dialog.
            if ((publicationId ?: 0) <= 0 && (subscriptionId ?: 0) <= 0) return null
            return MultisubscriptionDialog().apply {
                arguments = Bundle().apply {
                    // Missing ids are stored as 0, which onCreateView turns back into null.
                    putInt(ARG_PUBLICATION_ID, publicationId ?: 0)
                    putInt(ARG_SUBSCRIPTION_ID, subscriptionId ?: 0)
                    putInt(ARG_ISSUE_ID, issueId ?: 0)
                    putString(ARG_BANNER_CAMPAIGN_ID, bannerCampaignId)
                }
            }
        }
    }
}
