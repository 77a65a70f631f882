/*
 * Builds its page in code: a description, a start reading button and, for signed-out users only, a
 * sign-in button. Start reading opens MultisubscriptionDialog for the issue. A finished purchase
 * comes back through SubscriptionListener's onPurchaseCompleted, and a sign-in comes back through
 * onActivityResult. Either way, openIssue opens the magazine profile with openReader set and
 * closes this page.
 */
package com.calnovo.baseapplication.aycrsubscriptionpage.presentation

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.audiencemedia.app2920.R
import com.calnovo.baseapplication.issue.domain.magazineprofile.MagazineProfileInteractor
import com.calnovo.baseapplication.issue.navigation.IssueNavigator
import com.calnovo.baseapplication.issue.presentation.view.custom.MultisubscriptionDialog
import com.calnovo.baseapplication.issue.presentation.view.custom.SubscriptionListener
import com.calnovo.baseapplication.navigation.AppNavigator
import com.calnovo.core.presentation.view.activity.BaseActivity
import qb.IssueView
import qd.UserManagerRepository
import javax.inject.Inject

/**
 * The all-you-can-read page the reader's paywall banner opens: start reading (subscribe) or sign
 * in; either, once it succeeds, opens the issue in the reader.
 */
class AycrStartReadingActivity : BaseActivity(), SubscriptionListener {

    @Inject lateinit var magazineProfileInteractor: MagazineProfileInteractor
    @Inject lateinit var userManagerRepository: UserManagerRepository
    @Inject lateinit var appNavigator: AppNavigator
    @Inject lateinit var issueNavigator: IssueNavigator

    /**
     * Kept so that activity results can be passed on to the dialog. It stays null until the button
     * is tapped, and also when newInstance returns null.
     */
    private var subscriptionDialog: MultisubscriptionDialog? = null
    /**
     * Read from the intent on each access; a missing extra gives 0.
     */
    private val issueId get() = intent.getIntExtra("EXTRA_ISSUE_ID", 0)
    private val publicationId get() = intent.getIntExtra("EXTRA_PUBLICATION_ID", 0)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.store_aycr_title)
        val page = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL; setPadding(32, 32, 32, 32) }
        page.addView(TextView(this).apply { setText(R.string.store_aycr_description) })
        page.addView(Button(this).apply {
            setText(R.string.start_reading)
            setOnClickListener {
                magazineProfileInteractor.trackClickStartReadingReaderAppEvent()
                subscriptionDialog = MultisubscriptionDialog.newInstance(publicationId, null, issueId, null)
                    ?.also { it.show(supportFragmentManager, MultisubscriptionDialog.TAG) }
            }
        })
        // Sign-in state is checked once, when the page is built, so signing in elsewhere while it
        // is open leaves the button in place.
        if (!userManagerRepository.isUserLogged()) page.addView(Button(this).apply {
            setText(R.string.sign_in_button)
            setOnClickListener {
                magazineProfileInteractor.trackClickSignInReaderAppEvent()
                // onActivityResult treats REQUEST_SIGN_IN with RESULT_OK as a completed sign-in.
                appNavigator.navigateToSignInForResult(getString(R.string.sign_in_button), getString(R.string.an_screen_article_reader))
            }
        })
        setContentView(page)
    }

    override fun onPurchaseCompleted() = openIssue()

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful sign-in opens the issue here. Every result, this one included, is
        // still passed to the dialog if one was opened.
        if (requestCode == AppNavigator.REQUEST_SIGN_IN && resultCode == Activity.RESULT_OK) openIssue()
        subscriptionDialog?.onActivityResult(requestCode, resultCode, data)
    }

    /** The profile opens the reader only if the user is now entitled to the issue. */
    private fun openIssue() {
        // IssueView is built from the two ids alone, with its other fields null; either id is 0 if
        // the intent lacked it.
        issueNavigator.navigateToMagazineProfile(
            IssueView(issueId, publicationId, null, null, null), getString(R.string.an_screen_article_reader), openReader = true
        )
        // Finishing takes this page off the back stack, so Back from the profile doesn't return
        // here.
        finish()
    }
}
