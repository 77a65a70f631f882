/*
 * Decides whether the user may read an issue by checking, in turn, whether it is free, held in the
 * SDK, bought in the store, or covered by an owned subscription, and unlocks entitled issues into
 * the library. Owned subscriptions come from matching the store's restored product ids against the
 * newsstand's subscription list.
 */
package com.calnovo.baseapplication.issue.domain

import be.NewsstandsDatabaseRepository
import billing.AppStoreBilling
import com.calnovo.services.model.response.IssueItemDto
import ra.CalnovoSdkRepository
import ve.NewsstandsService
import javax.inject.Inject

/** Purchases through the app store's billing, and what they entitle the user to read. */
class PurchaseInteractor @Inject constructor(
    private val newsstandsService: NewsstandsService,
    private val newsstandsDatabaseRepository: NewsstandsDatabaseRepository,
    private val calnovoSdkRepository: CalnovoSdkRepository
) {
    /** True only when the store reports the product bought. */
    fun purchase(productId: String) = AppStoreBilling.purchase(productId)

    /** Whether the store reports a subscription of the newsstand bought. */
    fun isSubscribed() = ownedSubscriptions().isNotEmpty()

    /**
     * Whether the user may read [issue]: it is free, held, bought, or covered by a bought
     * subscription of its publication or an all-access one.
     */
    fun isEntitled(issue: IssueItemDto) = issue.isFree || calnovoSdkRepository.holdsIssue(issue.id) ||
        issue.productId in AppStoreBilling.restorePurchases() ||
        ownedSubscriptions().any { it.publicationId == null || it.publicationId == issue.publicationId }

    /** Adds [issue] to the library if the user is entitled to it; false if not. */
    fun unlock(issue: IssueItemDto): Boolean = isEntitled(issue).also { if (it) calnovoSdkRepository.addToLibrary(issue) }

    /** On offer: [subscriptionId]'s alone, or [publicationId]'s and the all-access ones. */
    fun getSubscriptions(publicationId: Int?, subscriptionId: Int?) = newsstandsService.getSubscriptions(
        newsstandsDatabaseRepository.getNewsstandInfo().id, publicationId, subscriptionId?.let(::listOf)
    )

    /**
     * Skips the server call when the store reports nothing bought. Otherwise it fetches every
     * subscription on offer and keeps those whose product id was bought. For example, owned
     * ["sub_all"] plus a subscription with that product and a null publication id makes isEntitled
     * true for every issue.
     */
    private fun ownedSubscriptions() = AppStoreBilling.restorePurchases().let { owned ->
        if (owned.isEmpty()) emptyList() else getSubscriptions(null, null).filter { it.product.id in owned }
    }
}
