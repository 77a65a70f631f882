/*
 * Hosts the authentication screens in its content frame. It starts with SignInFragment, and others
 * are swapped in through show. Callers start it with getCallingIntent, whose title and source
 * screen are read back from the intent. Fragments call onAuthenticated when done, which merges
 * guest purchases and closes with RESULT_OK.
 */
package com.calnovo.baseapplication.user.presentation.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.audiencemedia.app2920.R
import com.calnovo.baseapplication.user.presentation.presenter.AuthenticationPresenter
import com.calnovo.baseapplication.user.presentation.view.fragment.SignInFragment
import com.calnovo.core.presentation.view.activity.BaseActivity
import javax.inject.Inject

/** Hosts sign in, sign up and forgot password; a sign-in or sign-up ends it with RESULT_OK. */
class AuthenticationActivity : BaseActivity() {

    @Inject
    lateinit var authenticationPresenter: AuthenticationPresenter

    /**
     * A missing extra gives an empty string rather than null, so tracking calls always get a
     * string.
     */
    val sourceScreen: String get() = intent.getStringExtra(EXTRA_SOURCE_SCREEN).orEmpty()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.authentication_sign_in_tab)
        // The fragment is added only on first creation; after a recreation the fragment manager
        // restores the fragments, and adding again would stack a second sign-in screen.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(android.R.id.content, SignInFragment.newInstance(intent.getStringExtra(EXTRA_TITLE).orEmpty()))
                .commit()
        }
    }

    /** Shows [fragment] over the current one; back returns to it. */
    fun show(fragment: Fragment) {
        supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).addToBackStack(null).commit()
    }

    fun onAuthenticated() {
        // The merge starts before finish and gets the source screen so it can be tracked against
        // it.
        authenticationPresenter.mergeGuestUser(sourceScreen)
        setResult(RESULT_OK)
        finish()
    }

    companion object {
        private const val EXTRA_TITLE = "EXTRA_TITLE"
        private const val EXTRA_SOURCE_SCREEN = "EXTRA_SOURCE_SCREEN"

        /**
         * This is where the two extras are set, as plain strings keyed by the constants above.
         */
        fun getCallingIntent(context: Context, title: String, sourceScreen: String): Intent =
            Intent(context, AuthenticationActivity::class.java)
                .putExtra(EXTRA_TITLE, title)
                .putExtra(EXTRA_SOURCE_SCREEN, sourceScreen)
    }
}
