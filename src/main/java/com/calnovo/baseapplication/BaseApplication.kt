package com.calnovo.baseapplication

import android.app.Application

/** The app: builds its object graph once, at start. */
open class BaseApplication : Application() {

    lateinit var graph: AppGraph
        private set

    override fun onCreate() {
        super.onCreate()
        graph = AppGraph(this)
        registerActivityLifecycleCallbacks(graph.activityProvider)
    }
}
