/*
 * Binds the three buttons of the sync library layout to SyncLibraryPresenter and carries out its
 * requests. Starting a sync here only launches LibrarySyncService and shows a toast. The sync
 * itself runs in the service, so it continues after this activity closes.
 */
package com.calnovo.baseapplication.user.presentation.view.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import com.audiencemedia.app2920.R
import com.calnovo.baseapplication.user.domain.sync.LibrarySyncService
import com.calnovo.baseapplication.user.presentation.presenter.SyncLibraryPresenter
import com.calnovo.baseapplication.user.presentation.view.SyncLibraryView
import com.calnovo.core.presentation.view.activity.BaseActivity
import javax.inject.Inject

/** Syncs the signed-in user's purchases into the library, with links to help and to the library. */
class SyncLibraryActivity : BaseActivity(), SyncLibraryView {

    @Inject
    lateinit var syncLibraryPresenter: SyncLibraryPresenter

    override val presenter get() = syncLibraryPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.auth_activity_sync_library)
        setTitle(R.string.profile_preferences_library_sync_title)
        click(R.id.auth_sync_button) { syncLibraryPresenter.startLibrarySync() }
        click(R.id.auth_sync_help) { syncLibraryPresenter.goToFaqsAndHelp() }
        click(R.id.auth_sync_library) { syncLibraryPresenter.goToLibrary() }
    }

    /**
     * Each id must exist in auth_activity_sync_library, because the found view is used directly.
     */
    private fun click(id: Int, action: () -> Unit) = findViewById<View>(id).setOnClickListener { action() }

    override fun launchSyncService() {
        // Every start delivers a new start id, so a tap while a sync is running begins another run
        // in the same service.
        startService(Intent(this, LibrarySyncService::class.java))
        Toast.makeText(this, R.string.auth_sync_started, Toast.LENGTH_SHORT).show()
    }

    override fun onNetworkError() = Toast.makeText(this, R.string.network_error, Toast.LENGTH_SHORT).show()
}
