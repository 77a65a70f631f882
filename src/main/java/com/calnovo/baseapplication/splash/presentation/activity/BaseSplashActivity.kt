/*
 * Hides the action bar after the base activity's setup, so subclasses that call super.onCreate
 * start without it.
 */
package com.calnovo.baseapplication.splash.presentation.activity

import android.os.Bundle
import com.calnovo.core.presentation.view.activity.BaseActivity

/** A start screen: full content, no action bar. */
abstract class BaseSplashActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.hide()
    }
}
