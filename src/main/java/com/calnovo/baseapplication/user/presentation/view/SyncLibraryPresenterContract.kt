/*
 * Lists the three actions of the sync library screen, which SyncLibraryActivity binds to its
 * buttons.
 */
package com.calnovo.baseapplication.user.presentation.view

/** What the sync library screen asks of its presenter. */
interface SyncLibraryPresenterContract {
    fun startLibrarySync()
    fun goToFaqsAndHelp()
    fun goToLibrary()
}
