/*
 * Shows the splash layout, requests the initial data and implements the view callbacks the
 * presenter drives: blocking dialogs for an invalid version or a network failure, finishing, and
 * push-notification detection. It also starts a Branch session with the current intent's data. The
 * listener hands any deeplink_url to the presenter, or runs a fallback when none is found. Once a
 * Branch check has completed, later onStart calls recheck for deep links without a fallback.
 */
package com.calnovo.baseapplication.splash.presentation.activity

import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.core.content.ContextCompat
import bb.SplashBinding
import com.audiencemedia.app2920.R
import com.calnovo.baseapplication.splash.presentation.presenter.SplashPresenter
import com.calnovo.core.presentation.navigation.DialogNavigator
import ee.PushNotifications
import sf.BranchIo
import javax.inject.Inject
import wd.setStatusBarColor

class SplashActivity : BaseSplashActivity(), SplashView {

    @Inject override lateinit var presenter: SplashPresenter
    @Inject lateinit var dialogNavigator: DialogNavigator

    private lateinit var splashActivity: SplashBinding

    /**
     * The Branch listener sets this after its first callback; until then, onStart does not start a
     * recheck.
     */
    private var alreadyCheckedBranch: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        splashActivity = SplashBinding.inflate(layoutInflater)
        setContentView(splashActivity.root)
        setStatusBarColor(ContextCompat.getColor(this, R.color.color_splash_background))
        presenter.getInitialData()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replacing the stored intent lets later Branch session calls read the new intent's data.
        setIntent(intent)
        PushNotifications.handleNewIntent(this, intent)
    }

    override fun onStart() {
        super.onStart()
        if (alreadyCheckedBranch) {
            recheckPendingBranchIoDeepLinks()
        }
    }

    override fun showInvalidVersionDialog() {
        dialogNavigator.showAlertDialog(
            messageId = R.string.invalid_version_error,
            titleId = R.string.warning,
            buttonLabelId = R.string.go_to_play_store,
            positiveButtonListener = { _, _ -> presenter.navigateToPlayStore() },
            cancelable = false
        )
    }

    /**
     * The dialog is not cancelable, so the user must choose retry or cancel.
     */
    override fun showRetryDialog() {
        dialogNavigator.showDialog(
            messageId = R.string.network_error,
            titleId = R.string.warning,
            positiveText = R.string.retry,
            positiveButtonListener = { _, _ -> presenter.getInitialData() },
            negativeButtonListener = { _, _ -> presenter.clickOnCancel() },
            cancelable = false
        )
    }

    override fun checkPendingBranchIoDeepLinks(runIfNoDeepLink: () -> Unit) {
        BranchIo.initSession(branchListener(runIfNoDeepLink), intent?.data)
    }

    override fun recheckPendingBranchIoDeepLinks() {
        BranchIo.initSession(branchListener(), intent?.data)
    }

    override fun finishActivity() {
        finish()
    }

    override fun isOpenedFromPushNotification(): Boolean =
        PushNotifications.isOpenedFromPush(intent)

    private fun branchListener(onNoDeepLink: (() -> Unit)? = null) = BranchIo.InitListener { referringParams, _ ->
        try {
            // A missing params object or missing key throws, and the catch treats that as no deep
            // link, running the fallback if one was given.
            presenter.openDeepLink(referringParams?.getString("deeplink_url")!!)
        } catch (exception: Exception) {
            Log.i(TAG, "JSON exception, the key \"deeplink_url\" doesn't exist")
            onNoDeepLink?.invoke()
        }
        alreadyCheckedBranch = true
    }
}
