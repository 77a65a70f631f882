/*
 * Builds intents through each target screen's getCallingIntent, using the application context, and
 * starts them through the ActivityProvider.
 */
package com.calnovo.baseapplication.issue.navigation

import android.app.Application
import com.calnovo.baseapplication.home.presentation.view.activity.StorefrontListActivity
import com.calnovo.baseapplication.issue.presentation.view.activity.IssueMoreInfoActivity
import com.calnovo.baseapplication.issue.presentation.view.activity.MagazineProfileActivity
import com.calnovo.core.presentation.navigation.ActivityProvider
import qb.IssueView
import javax.inject.Inject

/** Opens the screens of issues: magazine profile, its more-info page, and full storefront lists. */
class IssueNavigator @Inject constructor(
    private val application: Application,
    private val activityProvider: ActivityProvider
) {
    /** With [openReader], the profile opens the issue in the reader straight away. */
    fun navigateToMagazineProfile(issueView: IssueView, sourceScreen: String, requestCode: Int? = null, openReader: Boolean = false) {
        // requestCode goes to the provider as it is, null included.
        activityProvider.start(MagazineProfileActivity.getCallingIntent(application, issueView, sourceScreen, openReader), requestCode)
    }

    /** [localeCode] is the newsstand's, e.g. "en_US". */
    fun navigateToMoreInfo(issueView: IssueView, description: String, category: String?, localeCode: String) {
        // The more-info page splits the locale code at '_' into language and country, so "en_US"
        // shows English and United States. A null category leaves the category row unfilled there.
        activityProvider.start(IssueMoreInfoActivity.getCallingIntent(application, issueView, description, category, localeCode))
    }

    /** A whole storefront list by its [code], or the issues of a category. */
    fun navigateToList(title: String, code: String? = null, categoryId: Int? = null) {
        // Give either a code or a category id. With both, the code wins; with neither, the
        // category id arrives as 0.
        activityProvider.start(StorefrontListActivity.getCallingIntent(application, title, code, categoryId))
    }
}
