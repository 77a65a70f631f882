/*
 * Hosts one tab fragment at a time in core_home_container, driven by the bottom navigation.
 * Selecting an item, whether by the user or from the intent's tab extra, runs showTab, which swaps
 * in that tab's fragment. A new intent selects its tab again, and activity results go on to the
 * fragment being shown.
 */
package com.calnovo.baseapplication.home.presentation.view.activity

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import com.audiencemedia.app2920.R
import com.calnovo.baseapplication.home.navigation.HomeNavigator
import com.calnovo.baseapplication.library.presentation.view.fragment.LibraryFragment
import com.calnovo.core.presentation.view.activity.BaseActivity
import com.google.android.material.bottomnavigation.BottomNavigationView

/** The main screen: Home, Library and Profile tabs; [HomeNavigator.TAB_MENU_ID_EXTRA] picks one. */
class HomeActivity : BaseActivity() {

    private lateinit var navigation: BottomNavigationView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.core_activity_home)
        navigation = findViewById(R.id.core_home_navigation)
        navigation.setOnItemSelectedListener { showTab(it) }
        // This runs only on first creation; after recreation the fragment manager restores the
        // fragment that was shown, and the intent's tab is not applied again.
        if (savedInstanceState == null) selectTab(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent comes first, so fragmentForTab hands the library tab the new extras, such as
        // its request code, rather than the old ones.
        setIntent(intent)
        selectTab(intent)
    }

    /** The tab's fragment: Home, Library or Profile. */
    fun fragmentForTab(@IdRes menuId: Int): Fragment = when (menuId) {
        // The activity's whole extras, HomeNavigator's REQUEST_CODE_EXTRA included, become the
        // fragment's arguments.
        R.id.menu_read -> LibraryFragment().apply { arguments = intent.extras }
        R.id.menu_profile -> com.calnovo.baseapplication.user.presentation.fragment.ProfileFragment()
        else -> com.calnovo.baseapplication.home.presentation.view.fragment.StorefrontFragment()
    }

    /** Results of screens started from here go on to the tab shown. */
    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        supportFragmentManager.findFragmentById(R.id.core_home_container)?.onActivityResult(requestCode, resultCode, data)
    }

    private fun selectTab(intent: Intent) {
        navigation.selectedItemId = intent.getIntExtra(HomeNavigator.TAB_MENU_ID_EXTRA, R.id.menu_home)
    }

    private fun showTab(item: MenuItem): Boolean {
        title = item.title
        val tag = "tab:${item.itemId}"
        // Selecting the tab already shown finds its tagged fragment and keeps it. Other tabs get a
        // new fragment, because replace removes the previous one.
        if (supportFragmentManager.findFragmentByTag(tag) == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.core_home_container, fragmentForTab(item.itemId), tag)
                .commit()
        }
        // Returning true marks the item as selected in the bar.
        return true
    }
}
