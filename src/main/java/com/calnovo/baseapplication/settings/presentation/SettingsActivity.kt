/*
 * Hosts a single settings screen chosen by the enum passed to getCallingIntent: ABOUT gets
 * AboutFragment, and every other value gets a SettingsListFragment for that screen. The fragment
 * is added only on first creation, and after recreation the fragment manager restores the existing
 * one. Successful results that come back to this activity go to the shown list's presenter with
 * their request code. Screen tracking is left to the list.
 */
package com.calnovo.baseapplication.settings.presentation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.audiencemedia.app2920.R
import com.calnovo.baseapplication.user.presentation.profile.view.fragment.ProfileScreen
import com.calnovo.core.presentation.view.activity.BaseActivity

/** Hosts one screen opened from the Profile tab or a settings list, under the title it was given. */
class SettingsActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.profile_activity_settings)
        title = intent.getStringExtra(EXTRA_TITLE)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        if (savedInstanceState == null) {
            @Suppress("DEPRECATION")
            val screen = intent.getSerializableExtra(EXTRA_SCREEN) as Enum<*>
            val fragment = if (screen == ProfileScreen.ABOUT) AboutFragment() else SettingsListFragment.newInstance(screen)
            // replace rather than add keeps at most one fragment in the container.
            supportFragmentManager.beginTransaction().replace(R.id.profile_settings_container, fragment).commit()
        }
    }

    /** A sign-in the shown list started went through: the list goes on. */
    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Null when the container holds AboutFragment or nothing, and the result then reaches no
        // presenter.
        val list = supportFragmentManager.findFragmentById(R.id.profile_settings_container) as? SettingsListFragment
        // Only RESULT_OK is forwarded; cancelled or failed results reach no presenter.
        if (resultCode == RESULT_OK) list?.presenter?.onSignedIn(requestCode)
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    /** The shown list tracks its own screen. */
    override fun trackScreen(vararg params: String) {}

    companion object {
        private const val EXTRA_TITLE = "title"
        private const val EXTRA_SCREEN = "screen"

        fun getCallingIntent(context: Context, title: String, screen: Enum<*>): Intent =
            Intent(context, SettingsActivity::class.java).putExtra(EXTRA_TITLE, title).putExtra(EXTRA_SCREEN, screen)
    }
}
