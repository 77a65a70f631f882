/*
 * Displays one magazine issue and hands every button tap to MagazineProfilePresenter, which then
 * fills the screen through the MagazineProfileView methods. onCreate reads the issue, the origin
 * and the open-reader flag from the intent and passes them to presenter.load; from then on the
 * presenter drives the screen. Subscribing goes through MultisubscriptionDialog, which reports
 * back via SubscriptionListener. The activity then sets its result to OK and asks the presenter to
 * reload, so the issue shows as readable. Activity results are passed on to the dialog so that a
 * sign-in it started can go on to the purchase.
 */
package com.calnovo.baseapplication.issue.presentation.view.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import com.audiencemedia.app2920.R
import com.calnovo.baseapplication.issue.presentation.presenter.MagazineProfilePresenter
import com.calnovo.baseapplication.issue.presentation.view.custom.MultisubscriptionDialog
import com.calnovo.baseapplication.issue.presentation.view.custom.SubscriptionListener
import com.calnovo.core.presentation.view.activity.BaseActivity
import com.calnovo.services.model.response.IssueItemDto
import nb.IssueTocList
import qb.IssueView
import qb.RecommendationItem
import androidx.core.view.isVisible
import wd.show
import javax.inject.Inject

/** Shows the issue given as [EXTRA_ISSUE_VIEW]; with [EXTRA_OPEN_READER] it opens it in the reader. */
class MagazineProfileActivity : BaseActivity(), MagazineProfileView, SubscriptionListener {

    @Inject
    override lateinit var presenter: MagazineProfilePresenter

    /**
     * Kept so a completed purchase can dismiss the dialog and activity results can reach it; it is
     * null when showSubscriptions had no publication to offer.
     */
    private var subscriptionDialog: MultisubscriptionDialog? = null

    /**
     * The extra is deserialized again on every access. The cast needs EXTRA_ISSUE_VIEW to be
     * present, and getCallingIntent always sets it.
     */
    private val issueView get() = intent.getSerializableExtra(EXTRA_ISSUE_VIEW) as IssueView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.store_activity_magazine_profile)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // A first title from the intent, replaced by showIssue once the presenter has the full
        // issue.
        title = issueView.publicationName
        // One click listener per button id. Every id must exist in
        // store_activity_magazine_profile, or setting the listener fails on a missing view.
        mapOf(
            R.id.store_profile_read to { presenter.read() },
            R.id.store_profile_buy to presenter::buy,
            R.id.store_profile_subscribe to presenter::subscribe,
            R.id.store_profile_share to presenter::share,
            R.id.store_profile_more_info to { presenter.openMoreInfo() },
            R.id.store_profile_category to { presenter.openCategory() }
        ).forEach { (id, action) -> findViewById<View>(id).setOnClickListener { action() } }
        // The public EXTRA_PARAM_ORIGIN wins over the EXTRA_SOURCE_SCREEN that getCallingIntent
        // writes; when neither is set the source is empty.
        val source = intent.getStringExtra(EXTRA_PARAM_ORIGIN) ?: intent.getStringExtra(EXTRA_SOURCE_SCREEN).orEmpty()
        // A missing EXTRA_OPEN_READER counts as false, so the profile is shown instead of the
        // reader.
        presenter.load(issueView, source, intent.getBooleanExtra(EXTRA_OPEN_READER, false))
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    override fun showIssue(issue: IssueItemDto, entitled: Boolean, canBuy: Boolean, category: String?) {
        title = issue.publicationName
        text(R.id.store_profile_publication).text = issue.publicationName
        text(R.id.store_profile_issue).text = issue.name
        text(R.id.store_profile_description).text = issue.description
        // Read and Subscribe exclude each other: an entitled user sees only Read, anyone else only
        // Subscribe. Buy depends on canBuy alone.
        text(R.id.store_profile_read).isVisible = entitled
        text(R.id.store_profile_subscribe).isVisible = !entitled
        text(R.id.store_profile_buy).apply { text = getString(R.string.store_buy, issue.price) }.isVisible = canBuy
        // A null category leaves the category view as it was, so here it is only ever shown, never
        // hidden.
        category?.let { text(R.id.store_profile_category).apply { text = it }.show() }
    }

    /**
     * Each row reads as the page, two spaces, then the title. A tap maps its position back into
     * toc.items to find the article id.
     */
    override fun showToc(toc: IssueTocList) = fill(R.id.store_profile_contents, toc.items.map { "${it.page}  ${it.title}" }) { position ->
        presenter.openArticle(toc.issueId, toc.items[position].articleId)
    }

    override fun showRecommendations(recommendations: List<RecommendationItem>) =
        fill(R.id.store_profile_recommendations, recommendations.map { "${it.publicationName}: ${it.issueName}" }) { position ->
            presenter.onRecommendationClicked(recommendations[position], position)
        }

    override fun showSubscriptions(publicationId: Int, issueId: Int) {
        // The subscription id is passed as null, so the dialog lists the publication's
        // subscriptions. With publicationId 0, newInstance returns null, nothing shows and the
        // field is cleared.
        subscriptionDialog = MultisubscriptionDialog.newInstance(publicationId, null, issueId, null)?.also {
            it.show(supportFragmentManager, MultisubscriptionDialog.TAG)
        }
    }

    override fun showMessage(message: Int) = Toast.makeText(this, message, Toast.LENGTH_LONG).show()

    /**
     * RESULT_OK tells the caller that the user's issues changed; setting it again keeps it OK.
     */
    override fun onIssueAcquired() = setResult(Activity.RESULT_OK)

    /** A subscription covers the issue: show it again, now readable. */
    override fun onPurchaseCompleted() {
        // isAdded skips a dialog that is already gone. dismissDialog allows state loss, so this
        // works even after state was saved.
        subscriptionDialog?.takeIf { it.isAdded }?.dismissDialog()
        onIssueAcquired()
        // The reload comes after the result is set, and the screen is redrawn with the issue now
        // entitled.
        presenter.reload()
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A sign-in started by the dialog returns its result here. The dialog checks the request
        // code itself and ignores other results.
        subscriptionDialog?.onActivityResult(requestCode, resultCode, data)
    }

    private fun text(id: Int) = findViewById<TextView>(id)

    /**
     * Clears the container first, so a second call replaces the rows instead of appending. Each
     * row becomes a button that passes its index to onClick.
     */
    private fun fill(containerId: Int, rows: List<String>, onClick: (Int) -> Unit) {
        val container = findViewById<LinearLayout>(containerId)
        container.removeAllViews()
        rows.forEachIndexed { position, row ->
            container.addView(Button(this).apply {
                text = row
                isAllCaps = false
                setOnClickListener { onClick(position) }
            })
        }
    }

    companion object {
        const val EXTRA_ISSUE_VIEW = "EXTRA_ISSUE_VIEW"
        const val EXTRA_OPEN_READER = "EXTRA_OPEN_READER"
        const val EXTRA_PARAM_ORIGIN = "EXTRA_PARAM_ORIGIN"
        private const val EXTRA_SOURCE_SCREEN = "EXTRA_SOURCE_SCREEN"

        /**
         * Sets the issue, the source screen and the reader flag; EXTRA_PARAM_ORIGIN is left for
         * other launchers.
         */
        fun getCallingIntent(context: Context, issueView: IssueView, sourceScreen: String, openReader: Boolean): Intent =
            Intent(context, MagazineProfileActivity::class.java)
                .putExtra(EXTRA_ISSUE_VIEW, issueView)
                .putExtra(EXTRA_SOURCE_SCREEN, sourceScreen)
                .putExtra(EXTRA_OPEN_READER, openReader)
    }
}
