/*
 * Shows a pager with one page per LibraryTab, each listing IssueLibrary's issues for that tab or
 * an empty state. Pages sit in pages only while the pager holds them. refreshPages rebuilds them
 * on resume, after a sync and when the action mode ends. Tapping a row toggles its id in selected,
 * and onSelectionChanged then starts or updates an ActionMode, locks the pager and shows
 * select-all. Ending the mode, whether by an empty selection, a page change or a bulk action,
 * clears everything in onDestroyActionMode.
 */
package com.calnovo.baseapplication.library.presentation.view.fragment

import android.os.Bundle
import android.view.ActionMode
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import bb.EmptyLibraryBinding
import bb.FragmentLibraryBinding
import com.audiencemedia.app2920.R
import com.calnovo.baseapplication.home.navigation.HomeNavigator
import com.calnovo.baseapplication.library.presentation.view.adapter.LibraryIssuesAdapter
import com.calnovo.baseapplication.library.presentation.view.custom.LibraryActionModeCallback
import com.calnovo.baseapplication.user.domain.sync.LibrarySyncService
import com.calnovo.core.presentation.view.fragment.BaseBindingFragment
import com.calnovo.sdk.IssueLibrary
import com.calnovo.sdk.IssueLibrary.HeldIssue
import wd.hide
import wd.show
import javax.inject.Inject

/**
 * The Library tab: one page per [LibraryTab] tab of the issues the user holds. Selecting rows starts the
 * tab's bulk-action mode, whose actions go to the reader SDK's library.
 */
class LibraryFragment : BaseBindingFragment<FragmentLibraryBinding>(), LibraryActionModeCallback.ActionModeListener {

    @Inject
    lateinit var library: IssueLibrary

    @Inject
    lateinit var homeNavigator: HomeNavigator

    /**
     * Holds only the pages the pager has created; destroyItem removes entries, so refreshes skip
     * pages that are gone.
     */
    private val pages = mutableMapOf<LibraryTab, FrameLayout>()
    /**
     * Issue ids selected on the current tab. The linked set keeps tap order and holds each id
     * once.
     */
    private val selected = linkedSetOf<Int>()
    /**
     * Non-null only while the bulk-action mode runs; onDestroyActionMode resets it.
     */
    var actionMode: ActionMode? = null
        private set
    private var actionModeCallback: LibraryActionModeCallback? = null
    /**
     * Shows the sync progress while syncing. When the sync ends it hides the progress and rebuilds
     * every page from the synced library.
     */
    private val onSync: (Boolean) -> Unit = { syncing ->
        withBinding { if (syncing) librarySyncView.show() else { librarySyncView.hide(); refreshPages() } }
    }

    /**
     * This works because the pager positions follow LibraryTab's declaration order.
     */
    val currentTab: LibraryTab get() = LibraryTab.values()[binding.libraryViewPager.currentItem]

    override fun attachBinding(
        list: MutableList<FragmentLibraryBinding>,
        layoutInflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean
    ) {
        list += FragmentLibraryBinding.inflate(layoutInflater, container, attachToRoot)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A recreated view gets new pages from the adapter; old entries would point at detached
        // layouts.
        pages.clear()
        with(binding) {
            librarySelectAll.hide()
            librarySelectAll.binding.selectAll.setOnClickListener {
                // Checked selects every issue of the current tab. Unchecked leaves none, which
                // ends the action mode.
                selected.clear()
                if (librarySelectAll.binding.selectAll.isChecked) selected += issues(currentTab).map { it.issueId }
                onSelectionChanged()
            }
            libraryViewPager.adapter = TabsAdapter()
            libraryViewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                override fun onPageSelected(position: Int) {
                    // A selection belongs to one tab, so changing page ends the mode and clears
                    // the selection.
                    actionMode?.finish()
                }
            })
            libraryTabLayout.setupWithViewPager(libraryViewPager)
        }
        // Only a library opened from the sync screen listens to sync progress. If a sync is
        // already running, the progress shows at once.
        if (arguments?.getInt(HomeNavigator.REQUEST_CODE_EXTRA) == SYNC_REQUEST_CODE) {
            LibrarySyncService.listeners += onSync
            if (LibrarySyncService.syncing) binding.librarySyncView.show()
        }
    }

    override fun onResume() {
        super.onResume()
        // The library may have changed while the screen was away, so the pages are rebuilt each
        // time it returns.
        refreshPages()
    }

    override fun onDestroyView() {
        // Unregisters before the view goes, since onSync touches the binding.
        LibrarySyncService.listeners -= onSync
        actionMode?.finish()
        super.onDestroyView()
    }

    /** What [tab] lists: bookmarks are the bookmarked issues, the others the library's own tabs. */
    fun issues(tab: LibraryTab): List<HeldIssue> = library.list(
        when (tab) {
            LibraryTab.ISSUES -> IssueLibrary.Tab.ALL
            LibraryTab.BOOKMARKS -> IssueLibrary.Tab.BOOKMARKS
            LibraryTab.DOWNLOADED -> IssueLibrary.Tab.DOWNLOADED
            LibraryTab.ARCHIVED -> IssueLibrary.Tab.ARCHIVED
        }
    )

    private fun refreshPages() {
        pages.forEach { (tab, page) -> fillPage(tab, page) }
    }

    private fun fillPage(tab: LibraryTab, page: FrameLayout) {
        // Rebuilds the page from scratch. An empty list gets the empty-state layout, whose button
        // goes to the Home tab.
        page.removeAllViews()
        val issues = issues(tab)
        if (issues.isEmpty()) {
            with(EmptyLibraryBinding.inflate(layoutInflater, page, true)) {
                tvTitle.setText(R.string.library_empty_title)
                tvMessage.setText(R.string.library_empty_message)
                buttonCtaEmptyLibrary.setText(R.string.library_empty_cta)
                buttonCtaEmptyLibrary.setOnClickListener { homeNavigator.navigateToTab(HomeNavigator.Tab.Home()) }
            }
        } else {
            page.addView(RecyclerView(page.context).apply {
                layoutManager = LinearLayoutManager(context)
                // The adapter reads selected live through the lambda, so notifyDataSetChanged is
                // enough to update highlights.
                adapter = LibraryIssuesAdapter(issues, { it in selected }) { toggle(tab, it.issueId) }
            })
        }
    }

    private fun toggle(tab: LibraryTab, issueId: Int) {
        // The pager keeps neighbouring pages alive. Taps on any page but the current one are
        // ignored, so the selection stays on one tab.
        if (tab != currentTab) return
        // remove returns false when the id was absent, and then the id is added, so one call
        // toggles it.
        if (!selected.remove(issueId)) selected += issueId
        onSelectionChanged()
    }

    /**
     * Ends the action mode when nothing is selected; otherwise starts the tab's action mode if needed,
     * and sets its actions' enabled states from the selection.
     */
    private fun onSelectionChanged() {
        if (selected.isEmpty()) {
            actionMode?.finish()
            return
        }
        val tab = currentTab
        // For example, two selected issues, one downloaded and one not, enable both download and
        // delete. Archive and unarchive follow the archived flags the same way.
        val issues = issues(tab).filter { it.issueId in selected }
        val callback = actionModeCallback ?: LibraryActionModeCallback(context, tab, this)
        callback.setDownloadMenuItemEnabled(issues.any { !it.downloaded })
        callback.setArchiveMenuItemEnabled(issues.any { !it.archived })
        callback.setUnarchiveMenuItemEnabled(issues.any { it.archived })
        // On the bookmarks tab delete stays enabled even for issues that were not downloaded,
        // because there it removes bookmarks.
        callback.setDeleteMenuItemEnabled(issues.any { it.downloaded || tab == LibraryTab.BOOKMARKS })
        val mode = actionMode
        if (mode == null) {
            actionModeCallback = callback
            // If the activity does not start the mode, the method stops here and the pager stays
            // unlocked.
            actionMode = requireActivity().startActionMode(callback) ?: return
            binding.libraryViewPager.isLocked = true
            binding.librarySelectAll.show()
        } else {
            // A running mode keeps its callback and is told to refresh its menu with the new
            // enabled states.
            callback.onSelectedItemsChanged(mode.menu)
        }
        actionMode?.title = selected.size.toString()
        // Select-all is ticked only when every issue of the tab is selected, such as 4 of 4, and
        // unticked at 3 of 4. Then the current page's list is redrawn to show the highlights.
        binding.librarySelectAll.binding.selectAll.isChecked = selected.size == issues(tab).size
        (pages[tab]?.getChildAt(0) as? RecyclerView)?.adapter?.notifyDataSetChanged()
    }

    private fun bulk(action: (List<Int>) -> Unit) {
        // toList hands the action a copy, so clearing selected afterwards cannot change the ids it
        // works on.
        action(selected.toList())
        actionMode?.finish()
    }

    /**
     * On the bookmarks tab, delete removes the bookmarks one by one; elsewhere it deletes the
     * issues in one call.
     */
    override fun onBulkDeleteClicked() = bulk { ids ->
        if (currentTab == LibraryTab.BOOKMARKS) ids.forEach { library.setBookmarked(it, false) } else library.delete(ids)
    }

    override fun onBulkDownloadClicked() = bulk { library.download(it) }

    override fun onBulkArchivedClicked() = bulk { library.archive(it) }

    override fun onBulkUnArchivedClicked() = bulk { library.unarchive(it) }

    override fun onDestroyActionMode() {
        actionMode = null
        actionModeCallback = null
        // Every way the mode ends goes through here, so none of them leaves anything selected.
        selected.clear()
        withBinding {
            libraryViewPager.isLocked = false
            librarySelectAll.hide()
            librarySelectAll.binding.selectAll.isChecked = false
            // The redraw drops the highlights of the former selection.
            refreshPages()
        }
    }

    companion object {
        /** What the sync screen opens the library with: the sync's progress shows until it ends. */
        const val SYNC_REQUEST_CODE = 1008
    }

    private inner class TabsAdapter : PagerAdapter() {
        override fun getCount() = LibraryTab.values().size

        override fun getPageTitle(position: Int): CharSequence = getString(LibraryTab.values()[position].titleId)

        /**
         * Each page is its own key object, so an identity check matches the view to the item.
         */
        override fun isViewFromObject(view: View, item: Any) = view === item

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val tab = LibraryTab.values()[position]
            val page = FrameLayout(container.context)
            // The page is registered before it is filled, so later refreshes reach it.
            pages[tab] = page
            fillPage(tab, page)
            container.addView(page)
            return page
        }

        override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
            // Forgetting the destroyed page keeps refreshes and highlight updates off detached
            // views.
            pages.remove(LibraryTab.values()[position])
            container.removeView(item as View)
        }
    }
}
