/*
 * Helpers shared by the authentication fragments: a full-width button for each extra sign-in
 * option, typed access to the hosting AuthenticationActivity, and a wait dialog. The buttons act
 * through the activity, either showing SignUpFragment or asking its presenter to open
 * goToFhLoginActivity's screen.
 */
package com.calnovo.baseapplication.user.presentation.view.fragment

import android.app.AlertDialog
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment
import com.audiencemedia.app2920.R
import com.calnovo.baseapplication.user.presentation.view.activity.AuthenticationActivity
import ed.AuthViewTypes

/** The button of a sign-in option other than the e-mail form: sign up or FH login. */
internal fun authOptionButton(activity: AuthenticationActivity, viewType: Int) = Button(activity).apply {
    layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    // Every type other than SIGN_UP becomes the goToFhLoginActivity button.
    if (viewType == AuthViewTypes.SIGN_UP) {
        setText(R.string.auth_create_account)
        setOnClickListener { activity.show(SignUpFragment()) }
    } else {
        setText(R.string.auth_fh_login)
        setOnClickListener { activity.authenticationPresenter.goToFhLoginActivity(activity.sourceScreen) }
    }
}

/**
 * Throws IllegalStateException before the fragment is attached, and ClassCastException when
 * another activity hosts it.
 */
internal val Fragment.authActivity get() = requireActivity() as AuthenticationActivity

/** A wait dialog; [onCancel], when given, lets back cancel it. */
internal fun Fragment.showLoadingDialog(onCancel: (() -> Unit)? = null): AlertDialog =
    AlertDialog.Builder(requireContext()).setMessage(R.string.auth_loading)
        .setCancelable(onCancel != null).setOnCancelListener { onCancel?.invoke() }.show()
