/*
 * Shows one row for each publication found among all issues in the reader's library, and each row
 * opens that publication's profile screen. onCreate builds the rows once from the SDK library and
 * hides the select-all control of the shared layout. It then puts a RowsAdapter list into the
 * fragment container. The title comes from the extra set by getCallingIntent and is passed on to
 * the profile screen. An empty library gives one title row with the no-followed message instead of
 * an empty list.
 */
package com.calnovo.baseapplication.settings.presentation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import bb.ActivityPublicationItemsBinding
import com.audiencemedia.app2920.R
import com.calnovo.baseapplication.issue.presentation.view.activity.MagazineProfileActivity
import com.calnovo.core.presentation.view.activity.BaseActivity
import com.calnovo.sdk.CalnovoPro
import com.calnovo.sdk.IssueLibrary
import qb.IssueView
import wd.hide
import zc.NavigationSettingItem
import zc.TitleSection

/** The publications the user follows: those of the issues the reader's library holds, with the newest held issue, whose profile a row opens. */
class FollowedListActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityPublicationItemsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Null when the activity was started without getCallingIntent.
        title = intent.getStringExtra(EXTRA_TITLE)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.librarySelectAll.hide()
        // distinctBy keeps the first issue seen for each publicationId, so the library's list
        // order decides which issue's name fills the subtitle and which issue the profile opens
        // with.
        val rows = CalnovoPro.sdk().library.list(IssueLibrary.Tab.ALL)
            .distinctBy { it.publicationId }
            .map { issue ->
                NavigationSettingItem(issue.publicationName, issue.issueName, onClick = {
                    val view = IssueView(issue.issueId, issue.publicationId, issue.issueName, issue.publicationName, null)
                    startActivity(MagazineProfileActivity.getCallingIntent(this, view, title.toString(), false))
                })
            }
            .ifEmpty { listOf(TitleSection(getString(R.string.profile_no_followed))) }
        binding.fragmentContainer.addView(RowsAdapter.listView(this).apply { adapter = RowsAdapter(rows) })
    }

    override fun onSupportNavigateUp(): Boolean {
        // Up finishes this activity instead of opening a parent, so the user returns to whichever
        // screen started it.
        finish()
        return true
    }

    companion object {
        private const val EXTRA_TITLE = "title"

        fun getCallingIntent(context: Context, title: String): Intent =
            Intent(context, FollowedListActivity::class.java).putExtra(EXTRA_TITLE, title)
    }
}
