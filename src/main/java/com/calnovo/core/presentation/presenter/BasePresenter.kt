/*
 * Gives presenters one supervised coroutine scope in which each task runs on the io dispatcher and
 * reports on the main dispatcher. One failing task does not cancel the others, because the parent
 * is a SupervisorJob. onDestroy cancels the children but not the job, so the presenter can start
 * tasks again afterwards.
 */
package com.calnovo.core.presentation.presenter

import android.util.Log
import com.calnovo.core.coroutines.CoroutineDispatchers
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Runs a presenter's tasks off the main thread and hands their outcome back on it. */
abstract class BasePresenter {

    @Suppress("PropertyName")
    protected val TAG: String = javaClass.simpleName

    /**
     * A SupervisorJob, so a failed child does not cancel its siblings or the scope.
     */
    private val job = SupervisorJob()
    private val scope = CoroutineScope(job)

    /**
     * Runs [task] on the io dispatcher, then [onSuccess] with its result or [onError] with its
     * failure on the main dispatcher. [onDestroy] cancels it, and then neither is called.
     */
    fun <T> runTask(
        task: suspend () -> T,
        onSuccess: (T) -> Unit = {},
        onError: (Throwable) -> Unit = { Log.e(TAG, "Task failed", it) },
        coroutineDispatchers: CoroutineDispatchers
    ): Job = scope.launch(coroutineDispatchers.main) {
        // Only the task runs on io; the launch and both callbacks stay on main.
        val result = try {
            withContext(coroutineDispatchers.io) { task() }
        } catch (cancelled: CancellationException) {
            // Cancellation is thrown again so a cancelled task ends quietly instead of reaching
            // onError.
            throw cancelled
        } catch (error: Throwable) {
            onError(error)
            return@launch
        }
        // Called outside the try, so an exception thrown by onSuccess is not passed to onError.
        onSuccess(result)
    }

    /** Cancels the running tasks; new ones may still be started. */
    open fun onDestroy() {
        // Cancels the children only; the job itself stays active.
        job.cancelChildren()
    }
}
