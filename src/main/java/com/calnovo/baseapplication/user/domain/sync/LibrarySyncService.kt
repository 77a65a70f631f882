package com.calnovo.baseapplication.user.domain.sync

import android.app.Service
import android.content.Intent
import android.os.IBinder
import android.util.Log
import com.calnovo.baseapplication.BaseApplication
import com.calnovo.core.coroutines.launch

/** Syncs the library in the background, then stops. */
class LibrarySyncService : Service() {

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val graph = (application as BaseApplication).graph
        launch({
            try {
                Log.i("LibrarySyncService", "${graph.librarySyncInteractor.syncPurchases()} issues synced")
            } finally {
                stopSelf(startId)
            }
        }, graph.coroutineDispatchers)
        return START_NOT_STICKY
    }
}
