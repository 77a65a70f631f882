/*
 * Matches store purchases against the library. AppStoreBilling lists what was bought,
 * NewsstandsApi lists the current newsstand's issues, and any bought issue missing from the
 * library is added.
 */
package com.calnovo.baseapplication.user.domain.sync

import billing.AppStoreBilling
import com.calnovo.sdk.CalnovoPro
import com.calnovo.services.NewsstandsApi
import qd.UserManagerRepository
import javax.inject.Inject

class LibrarySyncInteractor @Inject constructor(
    private val newsstandsApi: NewsstandsApi,
    private val userManagerRepository: UserManagerRepository
) {

    /** Adds to the library the current newsstand's issues the store says were bought; returns how many were new. */
    fun syncPurchases(): Int {
        val bought = AppStoreBilling.restorePurchases()
        // With no purchases, no request for issues is made.
        if (bought.isEmpty()) return 0
        val library = CalnovoPro.sdk().library
        // An issue counts only if its productId was bought and library.get finds nothing for its
        // id, so a second run returns 0 for issues already added.
        return newsstandsApi.getIssues(userManagerRepository.getNewsstandId())
            .filter { it.productId in bought && library.get(it.id) == null }
            .onEach { library.add(it) }
            .size
    }
}
