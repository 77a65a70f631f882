/*
 * Callbacks through which MagazineProfilePresenter fills the profile screen: the issue header,
 * table of contents, recommendations, the subscription offer and short messages. showSubscriptions
 * carries the ids that the offer dialog needs.
 */
package com.calnovo.baseapplication.issue.presentation.view.activity

import androidx.annotation.StringRes
import com.calnovo.services.model.response.IssueItemDto
import nb.IssueTocList
import qb.RecommendationItem

/** The magazine profile, as [com.calnovo.baseapplication.issue.presentation.presenter.MagazineProfilePresenter] drives it. */
interface MagazineProfileView {
    /** [canBuy]: a single-issue purchase is offered; [category] null when the issue has none. */
    fun showIssue(issue: IssueItemDto, entitled: Boolean, canBuy: Boolean, category: String?)
    fun showToc(toc: IssueTocList)
    fun showRecommendations(recommendations: List<RecommendationItem>)
    fun showSubscriptions(publicationId: Int, issueId: Int)
    fun showMessage(@StringRes message: Int)

    /** The user now holds the issue: the caller's lists have changed. */
    fun onIssueAcquired()
}
