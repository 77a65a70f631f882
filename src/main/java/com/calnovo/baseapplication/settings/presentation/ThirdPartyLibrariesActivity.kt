/*
 * Lists third-party library licenses: onCreate inflates the view binding, sets up the toolbar and
 * then asks the injected presenter for the licenses. The presenter answers through
 * showThirdPartyLicense, which puts the items into a RecyclerView on the binding. Screen tracking
 * does nothing on this screen.
 */
package com.calnovo.baseapplication.settings.presentation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import bb.ActivityThirdPartyLibrariesBinding
import com.audiencemedia.app2920.R
import com.calnovo.core.presentation.view.CalnovoToolbar
import com.calnovo.core.presentation.view.activity.BaseActivity
import oc.ThirdPartyLibrariesAdapter
import pc.ThirdPartyLicenseItem
import javax.inject.Inject

class ThirdPartyLibrariesActivity : BaseActivity(), ThirdPartyLibrariesView {

  @Inject
  override lateinit var presenter: ThirdPartyLibrariesPresenter

  private lateinit var thirdPartyLibraryActivity: ActivityThirdPartyLibrariesBinding

  companion object {
    /**
     * Callers start this screen with the returned intent, which carries no extras.
     */
    fun getCallingIntent(context: Context) =
      Intent(context, ThirdPartyLibrariesActivity::class.java)
  }

  override fun trackScreen(vararg params: String) {}

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // The binding is assigned before the presenter is asked for licenses, because
    // showThirdPartyLicense reads it; a synchronous answer arriving earlier would find the
    // lateinit binding uninitialized.
    thirdPartyLibraryActivity =
      ActivityThirdPartyLibrariesBinding.inflate(layoutInflater).apply {
        setContentView(this.root)
      }
    setToolbar()
    getThirdPartyLibrariesLicenses()
  }

  private fun getThirdPartyLibrariesLicenses() {
    presenter.getThirdPartyLibrariesLicense()
  }

  private fun setToolbar() {
    // The toolbar is found by id rather than through the binding and is given a back arrow and the
    // screen title.
    findViewById<CalnovoToolbar>(R.id.toolbar)
      .withActivity(this)
      .showBackArrow(true)
      .closeOnBack(true)
      .withTitle(getString(R.string.title_activity_third_party_libraries))
  }

  override fun showThirdPartyLicense(thirdPartyLicenseItems: ArrayList<ThirdPartyLicenseItem>) {
    setupAdapter(thirdPartyLicenseItems)
  }

  /**
   * Each call builds a new adapter over the given list and replaces any earlier adapter and layout
   * manager.
   */
  private fun setupAdapter(list: ArrayList<ThirdPartyLicenseItem>) {
    val adapter = ThirdPartyLibrariesAdapter(list)
    thirdPartyLibraryActivity.activityThirdPartyLibrariesRv.adapter = adapter
    thirdPartyLibraryActivity.activityThirdPartyLibrariesRv.layoutManager =
      LinearLayoutManager(this)
  }
}
