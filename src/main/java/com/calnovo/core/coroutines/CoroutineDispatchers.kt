package com.calnovo.core.coroutines

import android.util.Log
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch as launchIn
import javax.inject.Inject

/** Where work runs ([io]) and where its results are delivered ([main]). */
class CoroutineDispatchers @Inject constructor(
    val main: CoroutineDispatcher = Dispatchers.Main,
    val io: CoroutineDispatcher = Dispatchers.IO
)

/** Runs [block] on [dispatchers]' io dispatcher, fire-and-forget; a failure is logged. */
fun launch(block: suspend CoroutineScope.() -> Unit, dispatchers: CoroutineDispatchers): Job =
    CoroutineScope(SupervisorJob() + dispatchers.io + CoroutineExceptionHandler { _, error ->
        Log.e("launch", "Background task failed", error)
    }).launchIn(block = block)
