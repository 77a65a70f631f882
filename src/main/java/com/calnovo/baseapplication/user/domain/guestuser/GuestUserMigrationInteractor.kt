/*
 * After a sign-in, decides whether guest purchases were pulled into the library, syncing them
 * through LibrarySyncInteractor and tracking the merge.
 */
package com.calnovo.baseapplication.user.domain.guestuser

import com.calnovo.baseapplication.user.domain.sync.LibrarySyncInteractor
import qd.UserRepository
import wc.AuthenticationTrackerInteractor
import javax.inject.Inject

class GuestUserMigrationInteractor @Inject constructor(
    private val userRepository: UserRepository,
    private val librarySyncInteractor: LibrarySyncInteractor,
    private val authenticationTrackerInteractor: AuthenticationTrackerInteractor
) {

    /** Once signed in, what was bought as a guest joins the user's library; true when anything did. */
    fun shouldMergeGuestUserEntitlements(sourceScreen: String): Boolean {
        // The || short-circuits, so no store sync runs while nobody is signed in. A sync that adds
        // zero issues also counts as no merge.
        if (!userRepository.isUserLogged() || librarySyncInteractor.syncPurchases() == 0) return false
        // This runs only when at least one issue was added.
        authenticationTrackerInteractor.trackGuestMergeAction(sourceScreen)
        return true
    }
}
