/*
 * Lists the purchases restored from app store billing in one text view, sorted and one per line,
 * or shows the no-purchases message when there are none. The layout's progress, error and
 * call-to-action views are all hidden at the start, so only the summary container shows. Screen
 * tracking reports the source screen passed through getCallingIntent instead of the parameters it
 * receives.
 */
package com.calnovo.baseapplication.settings.presentation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.widget.TextView
import bb.ActivityPaymentSummaryBinding
import billing.AppStoreBilling
import com.audiencemedia.app2920.R
import com.calnovo.core.presentation.view.activity.BaseActivity
import wd.hide

/** The user's purchases, as the app store's billing reports them. */
class PaymentSummaryActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityPaymentSummaryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        title = getString(R.string.profile_paymentinformation)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.progressBar.hide()
        binding.errorViewId.root.hide()
        binding.paymentMethodCallToActionId.root.hide()
        // Called directly in onCreate and read once; the list is not refreshed while the screen
        // stays open.
        val owned = AppStoreBilling.restorePurchases()
        (binding.paymentSummaryViewId.root as ViewGroup).addView(TextView(this).apply {
            // sorted() uses the entries' natural order, so ["b", "a"] shows as "a" on the first
            // line and "b" on the second.
            text = if (owned.isEmpty()) getString(R.string.profile_no_purchases) else owned.sorted().joinToString("\n")
        })
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    /**
     * Ignores the params it is given; when the extra is missing, an empty string is tracked.
     */
    override fun trackScreen(vararg params: String) = super.trackScreen(intent.getStringExtra(EXTRA_SOURCE).orEmpty())

    companion object {
        private const val EXTRA_SOURCE = "source_screen"

        fun getCallingIntent(context: Context, sourceScreen: String): Intent =
            Intent(context, PaymentSummaryActivity::class.java).putExtra(EXTRA_SOURCE, sourceScreen)
    }
}
