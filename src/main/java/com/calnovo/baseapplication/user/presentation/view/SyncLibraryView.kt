/*
 * Lets the sync presenter start the background sync or report a network failure.
 */
package com.calnovo.baseapplication.user.presentation.view

/** The sync library screen. */
interface SyncLibraryView {
    fun launchSyncService()
    fun onNetworkError()
}
