/*
 * Shows an issue's details taken only from intent extras: the names from the serialized IssueView,
 * the description, an optional category, and the language and country parsed from a locale code.
 * getCallingIntent writes exactly the extras that onCreate reads.
 */
package com.calnovo.baseapplication.issue.presentation.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import bb.ActivityIssueMoreInfoBinding
import com.calnovo.core.presentation.view.activity.BaseActivity
import qb.IssueView
import wd.hide
import java.util.Locale

/** The issue's details: names, description, category, and the newsstand's language and country. */
class IssueMoreInfoActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout has its own toolbar, set up below, so the action bar is hidden.
        supportActionBar?.hide()
        // Throws when the extra is missing, because null cannot be cast to IssueView.
        val issue = intent.getSerializableExtra(EXTRA_ISSUE_VIEW) as IssueView
        // "en_US" splits into ["en", "US"] and becomes Locale("en", "US"). A code without '_'
        // gives a locale with no country.
        val locale = intent.getStringExtra(EXTRA_LOCALE).orEmpty().split('_').let { Locale(it[0], it.getOrElse(1) { "" }) }
        with(ActivityIssueMoreInfoBinding.inflate(layoutInflater)) {
            setContentView(root)
            toolbar.withActivity(this@IssueMoreInfoActivity).showBackArrow(true).closeOnBack(true).withTitle(issue.publicationName.orEmpty())
            issueMoreInfoIssueName.text = issue.issueName
            issueMoreInfoPublicationName.text = issue.publicationName
            publisher.text = issue.publicationName
            description.text = intent.getStringExtra(EXTRA_DESCRIPTION)
            // The names are given in the device's default locale, for example "English" and
            // "United States" on an English device.
            language.text = locale.displayLanguage
            country.text = locale.displayCountry
            val category = intent.getStringExtra(EXTRA_CATEGORY)
            // A null category takes the hide() branch and leaves the label unset.
            if (category == null) categoryContainer.hide() else categoryLabel.text = category
        }
    }

    companion object {
        private const val EXTRA_ISSUE_VIEW = "EXTRA_ISSUE_VIEW"
        private const val EXTRA_DESCRIPTION = "EXTRA_DESCRIPTION"
        private const val EXTRA_CATEGORY = "EXTRA_CATEGORY"
        private const val EXTRA_LOCALE = "EXTRA_LOCALE"

        fun getCallingIntent(context: Context, issueView: IssueView, description: String, category: String?, localeCode: String): Intent =
            Intent(context, IssueMoreInfoActivity::class.java)
                .putExtra(EXTRA_ISSUE_VIEW, issueView)
                .putExtra(EXTRA_DESCRIPTION, description)
                .putExtra(EXTRA_CATEGORY, category)
                .putExtra(EXTRA_LOCALE, localeCode)
    }
}
