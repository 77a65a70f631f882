/*
 * Runs LibrarySyncInteractor.syncPurchases off the main thread each time the service is started,
 * and stops once that run ends. A counter in the companion object tracks the runs in progress, and
 * each change is announced to listeners so screens can show a sync indicator.
 */
package com.calnovo.baseapplication.user.domain.sync

import android.app.Service
import android.content.Intent
import android.os.IBinder
import android.util.Log
import com.calnovo.baseapplication.BaseApplication
import com.calnovo.core.coroutines.launch
import kotlinx.coroutines.withContext

/** Syncs the library in the background, then stops; [listeners] hear when syncing starts and ends. */
class LibrarySyncService : Service() {

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val graph = (application as BaseApplication).graph
        // The run is counted before the work starts, and the finally block undoes the count even
        // when the sync throws, so syncing drops back to false after a failure.
        changeRunning(1)
        launch({
            try {
                Log.i("LibrarySyncService", "${graph.librarySyncInteractor.syncPurchases()} issues synced")
            } finally {
                // The counter and listeners are touched only on the main dispatcher, as the
                // listeners contract promises.
                withContext(graph.coroutineDispatchers.main) {
                    changeRunning(-1)
                    // stopSelf(startId) stops the service only when no later start has arrived, so
                    // overlapping runs let each other finish.
                    stopSelf(startId)
                }
            }
        }, graph.coroutineDispatchers)
        // The service is not restarted if its process dies during a sync.
        return START_NOT_STICKY
    }

    companion object {
        private var running = 0

        /** Whether a sync is under way. */
        val syncing get() = running > 0

        /** Told on the main thread whether syncing, each time a sync starts or ends. */
        val listeners = mutableSetOf<(Boolean) -> Unit>()

        private fun changeRunning(by: Int) {
            running += by
            listeners.toList().forEach { it(syncing) }
        }
    }
}
