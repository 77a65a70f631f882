/*
 * Drives the contextual action bar for bulk operations in a library list, showing, enabling and
 * tinting the download, archive, unarchive and delete items according to the tab it was created
 * for. The host records which actions are allowed through the set…MenuItemEnabled methods, which
 * only store flags. The menu reflects those flags only when setupActionMode runs, from
 * onPrepareActionMode or onSelectedItemsChanged. Each setup also rebinds the click lambdas, so
 * onActionItemClicked forwards a tap to the matching ActionModeListener callback, or to a no-op
 * for hidden items.
 */
package com.calnovo.baseapplication.library.presentation.view.custom

import android.content.Context
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import androidx.annotation.DrawableRes
import com.audiencemedia.app2920.R
import com.calnovo.baseapplication.base.presentation.extension.tintIcon
import com.calnovo.baseapplication.library.presentation.view.fragment.LibraryTab

class LibraryActionModeCallback(
    private val context: Context?,
    private val libraryTabId: LibraryTab,
    private val libraryActionModeListener: ActionModeListener
) : ActionMode.Callback {

    /**
     * Enabled flags keyed by the companion constants; an action that was never set reads as
     * disabled.
     */
    private val enabledIconsMap = mutableMapOf<Int, Boolean>()
    /**
     * Each listener stays null until a setup method runs, so taps before that do nothing; every
     * setup call replaces them.
     */
    private var deleteActionListener: (() -> Unit)? = null
    private var downloadActionListener: (() -> Unit)? = null
    private var archiveActionListener: (() -> Unit)? = null
    private var unArchiveActionListener: (() -> Unit)? = null

    /**
     * Returns true for the four bulk action ids, even when the bound lambda is a no-op, and false
     * for any other item so it is not treated as handled here.
     */
    override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
        when (item.itemId) {
            com.calnovo.sdk.R.id.action_delete -> {
                deleteActionListener?.invoke()
            }
            R.id.action_download -> {
                downloadActionListener?.invoke()
            }
            R.id.action_archive -> {
                archiveActionListener?.invoke()
            }
            R.id.action_unarchive -> {
                unArchiveActionListener?.invoke()
            }
            else -> return false
        }
        return true
    }

    override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
        mode.menuInflater.inflate(R.menu.menu_library_bulk, menu)
        return true
    }

    override fun onDestroyActionMode(mode: ActionMode) {
        libraryActionModeListener.onDestroyActionMode()
    }

    /**
     * Applies the current enabled flags each time the framework prepares the mode, but reports
     * false to the framework even though items may have been changed.
     */
    override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
        setupActionMode(menu)
        return false
    }

    /**
     * Call with the mode's menu after changing enabled flags, for example when the selection
     * changes; the setters alone do not touch the menu.
     */
    fun onSelectedItemsChanged(menu: Menu) {
        setupActionMode(menu)
    }

    /**
     * Tabs not listed keep the inflated menu unchanged and leave the listeners as they were.
     */
    private fun setupActionMode(menu: Menu) {
        when (libraryTabId) {
            LibraryTab.ISSUES -> setUpMagazineActionMode(menu)
            LibraryTab.BOOKMARKS -> setUpBookmarksActionMode(menu)
            LibraryTab.DOWNLOADED -> setUpDownloadedActionMode(menu)
            LibraryTab.ARCHIVED -> setUpArchivedActionMode(menu)
            else -> Unit
        }
    }

    /**
     * Issues tab: download, archive and delete follow their flags, and unarchive is hidden.
     * Visibility of the shown items is not set here, so they keep whatever visibility the menu
     * already has.
     */
    private fun setUpMagazineActionMode(menu: Menu) {
        val downloadItem = menu.findItem(R.id.action_download)
        setupMenuItem(downloadItem, R.drawable.ic_action_download, isDownloadMenuItemEnabled())
        downloadActionListener = {
            libraryActionModeListener.onBulkDownloadClicked()
        }
        val archivedItem = menu.findItem(R.id.action_archive)
        setupMenuItem(archivedItem, R.drawable.ic_action_archive, isArchiveMenuItemEnabled())
        archiveActionListener = {
            libraryActionModeListener.onBulkArchivedClicked()
        }
        val unarchiveItem = menu.findItem(R.id.action_unarchive)
        unarchiveItem.isVisible = false
        unArchiveActionListener = {}
        val deleteItem = menu.findItem(com.calnovo.sdk.R.id.action_delete)
        setupMenuItem(deleteItem, com.calnovo.sdk.R.drawable.ic_action_delete, isDeleteMenuItemEnabled())
        deleteActionListener = {
            libraryActionModeListener.onBulkDeleteClicked()
        }
    }

    /**
     * Bookmarks tab: only delete is offered, and it is explicitly made visible again.
     */
    private fun setUpBookmarksActionMode(menu: Menu) {
        val downloadItem = menu.findItem(R.id.action_download)
        downloadItem.isVisible = false
        downloadActionListener = {}

        val archivedItem = menu.findItem(R.id.action_archive)
        archivedItem.isVisible = false
        archiveActionListener = {}
        val unarchiveItem = menu.findItem(R.id.action_unarchive)
        unarchiveItem.isVisible = false
        unArchiveActionListener = {}

        val deleteItem = menu.findItem(com.calnovo.sdk.R.id.action_delete)
        deleteItem.isVisible = true
        setupMenuItem(deleteItem, com.calnovo.sdk.R.drawable.ic_action_delete, isDeleteMenuItemEnabled())
        deleteActionListener = {
            libraryActionModeListener.onBulkDeleteClicked()
        }
    }

    /**
     * Downloaded tab: download is hidden, while archive, unarchive and delete follow their flags.
     * For example, with only the delete flag set to true, archive and unarchive appear disabled
     * with the tertiary tint and delete appears enabled with the secondary tint.
     */
    private fun setUpDownloadedActionMode(menu: Menu) {
        val downloadItem = menu.findItem(R.id.action_download)
        downloadItem.isVisible = false
        downloadActionListener = {}
        val archiveItem = menu.findItem(R.id.action_archive)
        setupMenuItem(archiveItem, R.drawable.ic_action_archive, isArchiveMenuItemEnabled())
        archiveActionListener = {
            libraryActionModeListener.onBulkArchivedClicked()
        }
        val unarchiveItem = menu.findItem(R.id.action_unarchive)
        setupMenuItem(unarchiveItem, R.drawable.ic_action_unarchive, isUnarchiveMenuItemEnabled())
        unArchiveActionListener = {
            libraryActionModeListener.onBulkUnArchivedClicked()
        }
        val deleteItem = menu.findItem(com.calnovo.sdk.R.id.action_delete)
        setupMenuItem(deleteItem, com.calnovo.sdk.R.drawable.ic_action_delete, isDeleteMenuItemEnabled())
        deleteActionListener = {
            libraryActionModeListener.onBulkDeleteClicked()
        }
    }

    /**
     * Archived tab: archive is hidden, while download, unarchive and delete follow their flags.
     */
    private fun setUpArchivedActionMode(menu: Menu) {
        val downloadItem = menu.findItem(R.id.action_download)
        setupMenuItem(downloadItem, R.drawable.ic_action_download, isDownloadMenuItemEnabled())
        downloadActionListener = {
            libraryActionModeListener.onBulkDownloadClicked()
        }
        val archivedItem = menu.findItem(R.id.action_archive)
        archivedItem.isVisible = false
        archiveActionListener = {}
        val unarchiveItem = menu.findItem(R.id.action_unarchive)
        setupMenuItem(unarchiveItem, R.drawable.ic_action_unarchive, isUnarchiveMenuItemEnabled())
        unArchiveActionListener = {
            libraryActionModeListener.onBulkUnArchivedClicked()
        }
        val deleteItem = menu.findItem(com.calnovo.sdk.R.id.action_delete)
        setupMenuItem(deleteItem, com.calnovo.sdk.R.drawable.ic_action_delete, isDeleteMenuItemEnabled())
        deleteActionListener = {
            libraryActionModeListener.onBulkDeleteClicked()
        }
    }

    /**
     * The enabled state is always applied. When context is null or tintIcon yields null, the item
     * keeps its existing icon, so its tint may not match the new state.
     */
    private fun setupMenuItem(menuItem: MenuItem, @DrawableRes iconId: Int, isEnabled: Boolean) {
        val colorId = if (isEnabled) com.calnovo.sdk.R.color.secondary_label else com.calnovo.sdk.R.color.tertiary_label
        menuItem.isEnabled = isEnabled
        val icon = context?.tintIcon(iconId, colorId)
        if (icon != null) {
            menuItem.icon = icon
        }
    }

    /**
     * Reads the stored flag, or false when it was never set.
     */
    fun isArchiveMenuItemEnabled() = enabledIconsMap[ARCHIVE_ITEM_ID] ?: false

    fun setArchiveMenuItemEnabled(enabled: Boolean) {
        enabledIconsMap[ARCHIVE_ITEM_ID] = enabled
    }

    fun isDeleteMenuItemEnabled() = enabledIconsMap[DELETE_ITEM_ID] ?: false

    fun setDeleteMenuItemEnabled(enabled: Boolean) {
        enabledIconsMap[DELETE_ITEM_ID] = enabled
    }

    fun isDownloadMenuItemEnabled() = enabledIconsMap[DOWNLOAD_ITEM_ID] ?: false

    fun setDownloadMenuItemEnabled(enabled: Boolean) {
        enabledIconsMap[DOWNLOAD_ITEM_ID] = enabled
    }

    fun isUnarchiveMenuItemEnabled() = enabledIconsMap[UNARCHIVE_ITEM_ID] ?: false

    fun setUnarchiveMenuItemEnabled(enabled: Boolean) {
        enabledIconsMap[UNARCHIVE_ITEM_ID] = enabled
    }

    interface ActionModeListener {
        fun onBulkDeleteClicked()
        fun onBulkDownloadClicked()
        fun onBulkArchivedClicked()
        fun onBulkUnArchivedClicked()
        fun onDestroyActionMode()
    }

    /**
     * Distinct keys into enabledIconsMap only; they are not menu item ids.
     */
    companion object {
        private const val DELETE_ITEM_ID = 1
        private const val DOWNLOAD_ITEM_ID = 0
        private const val ARCHIVE_ITEM_ID = 2
        private const val UNARCHIVE_ITEM_ID = 3
    }
}
