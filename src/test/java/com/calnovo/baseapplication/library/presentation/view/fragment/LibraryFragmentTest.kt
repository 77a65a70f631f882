/*
 * Drives the library screen inside the home activity under Robolectric, against an SDK library
 * seeded with three issues. Each test reaches rows through the fragment's binding, clicks them or
 * runs action-mode menu items, then drains the main looper so posted work finishes before the
 * fragment's tab lists are checked. setUp has a fixed order: the SDK is initialised before its
 * library is read, the issues are added before the activity starts, and the activity is built from
 * the intent the navigator started. The sync test also changes billing state, which it resets at
 * its end.
 */
package com.calnovo.baseapplication.library.presentation.view.fragment

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import billing.AppStoreBilling
import com.audiencemedia.app2920.R
import com.calnovo.baseapplication.AppStart
import com.calnovo.baseapplication.BaseApplication
import com.calnovo.baseapplication.home.navigation.HomeNavigator
import com.calnovo.baseapplication.home.presentation.view.activity.HomeActivity
import com.calnovo.baseapplication.library.presentation.view.custom.LibraryActionModeCallback
import com.calnovo.baseapplication.user.domain.sync.LibrarySyncService
import com.calnovo.sdk.CalnovoApiConfiguration
import com.calnovo.sdk.CalnovoConfiguration
import com.calnovo.sdk.CalnovoPro
import com.calnovo.sdk.IssueLibrary
import com.calnovo.services.NewsstandsApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LibraryFragmentTest {

    private val app = RuntimeEnvironment.getApplication()
    private lateinit var library: IssueLibrary
    private lateinit var activity: HomeActivity
    private lateinit var fragment: LibraryFragment

    @Before
    fun setUp() {
        CalnovoPro.initialize(
            app, CalnovoApiConfiguration("client", "secret", 1, 1, 1, "localhost"),
            CalnovoConfiguration.Builder(app).build(), null
        )
        library = CalnovoPro.sdk().library
        // Only the first three issues returned for page 1 are added, and the later counts of 3, 2
        // and 1 rest on this.
        NewsstandsApi { true }.getIssues(1, limit = 3).forEach { library.add(it) }
        (app as BaseApplication).graph.homeNavigator.navigateToTab(HomeNavigator.Tab.Library())
        // Navigating only records a started intent on the shadow application, so the Library tab
        // opens only when an activity is built from that intent.
        activity = Robolectric.buildActivity(HomeActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        idle()
        fragment = activity.supportFragmentManager.findFragmentById(R.id.core_home_container) as LibraryFragment
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Returns the view itself if it is a RecyclerView, otherwise the first one found depth-first
     * among its children in index order, or null for a view with no such descendant.
     */
    private fun View.rows(): RecyclerView? = this as? RecyclerView
        ?: (this as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { group.getChildAt(it).rows() } }

    private fun clickRow(position: Int) {
        fragment.binding.libraryViewPager.rows()!!.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        idle()
    }

    @Test
    fun libraryTabListsHeldIssuesAndAnEmptyTabLeadsHome() {
        assertEquals(3, fragment.binding.libraryViewPager.rows()!!.adapter!!.itemCount)
        assertEquals(4, fragment.binding.libraryTabLayout.tabCount)

        // The empty-library button is looked up on the whole activity, and tapping it must start a
        // new home activity that carries the home menu id as its tab extra.
        activity.findViewById<View>(R.id.button_cta_empty_library).performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(R.id.menu_home, started.getIntExtra(HomeNavigator.TAB_MENU_ID_EXTRA, 0))
    }

    @Test
    fun selectingRowsStartsActionModeAndBulkArchiveMovesThemToArchived() {
        // Two clicks on the same row leave no action mode open, and a third opens it. With that
        // single selection, archive must be enabled and delete disabled.
        clickRow(0)
        clickRow(0)
        assertNull(fragment.actionMode)
        clickRow(0)
        val menu = fragment.actionMode!!.menu
        assertEquals(true, menu.findItem(R.id.action_archive).isEnabled)
        assertEquals(false, menu.findItem(com.calnovo.sdk.R.id.action_delete).isEnabled)
        assertEquals(View.VISIBLE, fragment.binding.librarySelectAll.visibility)

        // Archiving closes the action mode and hides the select-all bar again. It also moves the
        // row out of Issues, leaving 2 there, and into Archived, which then holds 1.
        menu.performIdentifierAction(R.id.action_archive, 0)
        idle()
        assertNull(fragment.actionMode)
        assertEquals(2, fragment.issues(LibraryTab.ISSUES).size)
        assertEquals(1, fragment.issues(LibraryTab.ARCHIVED).size)
        assertEquals(View.GONE, fragment.binding.librarySelectAll.visibility)
    }

    @Test
    fun selectAllThenBulkDownloadAndDeleteFollowTheSelection() {
        clickRow(1)
        // Select all widens the selection from the one clicked row to all three, so the bulk
        // download must leave all three in Downloaded.
        fragment.binding.librarySelectAll.binding.selectAll.performClick()
        val menu = fragment.actionMode!!.menu
        menu.performIdentifierAction(R.id.action_download, 0)
        idle()
        assertEquals(3, fragment.issues(LibraryTab.DOWNLOADED).size)

        // The action mode is still open after the download. Clicking row 0 changes the selection
        // so that delete is enabled and download disabled, and the delete drops Downloaded from 3
        // to 2 with no idle in between.
        clickRow(0)
        assertEquals(true, fragment.actionMode!!.menu.findItem(com.calnovo.sdk.R.id.action_delete).isEnabled)
        assertEquals(false, fragment.actionMode!!.menu.findItem(R.id.action_download).isEnabled)
        fragment.actionMode!!.menu.performIdentifierAction(com.calnovo.sdk.R.id.action_delete, 0)
        assertEquals(2, fragment.issues(LibraryTab.DOWNLOADED).size)
    }

    @Test
    fun openedFromTheSyncScreenItShowsTheSyncUntilItEndsThenTheSyncedIssue() {
        // Grants a purchase for the first issue that has a product id, looking only past the three
        // already held, so the sync has one more issue to bring into the library.
        AppStoreBilling.grantForTest(NewsstandsApi { true }.getIssues(1).drop(3).firstNotNullOf { it.productId })
        (app as BaseApplication).graph.homeNavigator.navigateToTab(HomeNavigator.Tab.Library(1008))
        val home = Robolectric.buildActivity(HomeActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        idle()
        val synced = home.supportFragmentManager.findFragmentById(R.id.core_home_container) as LibraryFragment
        // The service is created directly and started by hand. Its sync view must be visible at
        // once and gone by the time idleUntil returns true, after which the list holds the three
        // seeded issues plus the synced one.
        Robolectric.buildService(LibrarySyncService::class.java).create().get().onStartCommand(null, 0, 1)
        assertEquals(View.VISIBLE, synced.binding.librarySyncView.visibility)
        assertTrue(AppStart.idleUntil { synced.binding.librarySyncView.visibility == View.GONE })
        assertEquals(4, synced.binding.libraryViewPager.rows()!!.adapter!!.itemCount)
        AppStoreBilling.resetForTest()
    }

    @Test
    fun eachTabShowsItsActionsEnabledAsSetAndRunsTheirHandlers() {
        val expected = mapOf(
            LibraryTab.ISSUES to listOf("download", "archive", "delete"),
            LibraryTab.BOOKMARKS to listOf("delete"),
            LibraryTab.DOWNLOADED to listOf("archive", "unarchive", "delete"),
            LibraryTab.ARCHIVED to listOf("download", "unarchive", "delete")
        )
        val ids = listOf(R.id.action_download, R.id.action_archive, R.id.action_unarchive, com.calnovo.sdk.R.id.action_delete)
        expected.forEach { (tab, actions) ->
            val ran = mutableListOf<String>()
            val callback = LibraryActionModeCallback(activity, tab, object : LibraryActionModeCallback.ActionModeListener {
                override fun onBulkDeleteClicked() { ran += "delete" }
                override fun onBulkDownloadClicked() { ran += "download" }
                override fun onBulkArchivedClicked() { ran += "archive" }
                override fun onBulkUnArchivedClicked() { ran += "unarchive" }
                override fun onDestroyActionMode() { ran += "destroyed" }
            })
            val mode = activity.startActionMode(callback)!!
            // All four ids are looked up on every tab, so the count checks that each tab hides
            // exactly the actions it does not list. The distinct map checks that every shown
            // action starts disabled.
            val shown = ids.filter { mode.menu.findItem(it).isVisible }
            assertEquals(tab.name, actions.size, shown.size)
            assertEquals(tab.name, listOf(false), shown.map { mode.menu.findItem(it).isEnabled }.distinct())

            listOf(callback::setDownloadMenuItemEnabled, callback::setArchiveMenuItemEnabled,
                callback::setUnarchiveMenuItemEnabled, callback::setDeleteMenuItemEnabled).forEach { it(true) }
            callback.onSelectedItemsChanged(mode.menu)
            ids.forEach { mode.menu.performIdentifierAction(it, 0) }
            mode.finish()
            // Handlers are recorded in the order of ids, which is why each expected list is
            // written in download, archive, unarchive, delete order. Hidden items add nothing, and
            // finishing the mode appends destroyed last.
            assertEquals(tab.name, actions + "destroyed", ran)
        }
    }
}
