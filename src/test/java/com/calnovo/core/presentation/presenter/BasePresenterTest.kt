/*
 * Checks the threading contract of BasePresenter.runTask: the task runs off the main thread, and
 * its result or thrown exception goes to onSuccess or onError on the main looper's thread. Two
 * tasks run at once, one returning 42 and one throwing IOException, and the test waits for both
 * callbacks before comparing threads.
 */
package com.calnovo.core.presentation.presenter

import android.os.Looper
import com.calnovo.baseapplication.AppStart
import com.calnovo.core.coroutines.CoroutineDispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.IOException

@RunWith(RobolectricTestRunner::class)
class BasePresenterTest {

    @Test
    fun runTaskWorksInTheBackgroundAndDeliversSuccessAndErrorOnTheMainThread() {
        val presenter = object : BasePresenter() {}
        val dispatchers = CoroutineDispatchers()
        var taskThread: Thread? = null
        var success: Pair<Int, Thread>? = null
        var error: Pair<Throwable, Thread>? = null

        // Each run's wrong callback throws AssertionError, so a result routed to the wrong
        // callback fails the test.
        presenter.runTask(
            task = { taskThread = Thread.currentThread(); 42 },
            onSuccess = { success = it to Thread.currentThread() },
            onError = { throw AssertionError(it) },
            coroutineDispatchers = dispatchers
        )
        presenter.runTask(
            task = { throw IOException("offline") },
            onSuccess = { throw AssertionError("no result expected") },
            onError = { error = it to Thread.currentThread() },
            coroutineDispatchers = dispatchers
        )
        // The result of idleUntil is not asserted; if a callback never ran, the null comparisons
        // below fail instead.
        AppStart.idleUntil { success != null && error != null }

        val main = Looper.getMainLooper().thread
        assertNotSame(main, taskThread)
        assertEquals(42, success?.first)
        assertSame(main, success?.second)
        assertTrue(error?.first is IOException)
        assertSame(main, error?.second)
    }
}
