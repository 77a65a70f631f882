/*
 * Base screen that injects its fields from the application's graph, tracks itself as shown on each
 * resume and destroys its presenter together with itself.
 */
package com.calnovo.core.presentation.view.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.calnovo.baseapplication.BaseApplication
import com.calnovo.core.presentation.presenter.BasePresenter
import ea.AnalyticsTracker

/** A screen whose `@Inject` fields the app's graph fills before it is created. */
abstract class BaseActivity : AppCompatActivity() {

    @Suppress("PropertyName")
    protected val TAG: String = javaClass.simpleName

    /** The screen's presenter, if it has one; destroyed with the screen. */
    open val presenter: BasePresenter? = null

    /**
     * Injection comes before super.onCreate, so the fields are set before fragments that
     * super.onCreate restores can use them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        (application as BaseApplication).graph.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        trackScreen()
    }

    /** Tracks this screen as shown; [params] name it further. */
    open fun trackScreen(vararg params: String) {
        // The screen is named by its class; the params are joined with spaces, and none gives an
        // empty string.
        AnalyticsTracker.trackScreen(javaClass.simpleName, params.joinToString(" "))
    }

    override fun onDestroy() {
        // The presenter's tasks are cancelled before the activity finishes destroying itself.
        presenter?.onDestroy()
        super.onDestroy()
    }
}
