/*
 * Supplies the About screen's version label and its test-mode toasts; AboutPresenter reads
 * getVersion while building its version row and calls the two toast methods when test mode is
 * toggled.
 */
package com.calnovo.baseapplication.settings.presentation

import android.content.pm.PackageManager
import android.widget.Toast
import com.audiencemedia.app2920.R
import com.calnovo.baseapplication.settings.presentation.presenter.AboutPresenter
import wd.logError
import zc.AboutView
import javax.inject.Inject

class AboutFragment : RowsFragment(), AboutView {

  @Inject
  override lateinit var presenter: AboutPresenter

  fun getVersion(): String {
    try {
      val activity = activity
      if (activity != null) {
        val pInfo = activity.packageManager.getPackageInfo(
          activity.packageName,
          0
        )

        // The argument is versionName, one space, then the environment label: versionName 2.0 with
        // label QA gives "2.0   QA" (the label adds two spaces of its own), while an empty label
        // leaves "2.0 ".
        return getString(
          R.string.settings_version,
          "${pInfo?.versionName ?: ""} ${getZenithEnvironmentLabel()}"
        )
      }
    } catch (e: PackageManager.NameNotFoundException) {
      TAG.logError("PackageManager.NameNotFoundException: $e")
    }

    // Reached when the fragment has no activity or the package lookup failed, so the version row
    // then shows an empty version.
    return ""
  }

  private fun getZenithEnvironmentLabel(): String {
    return resources.getString(R.string.zenith_environment_label).let {
      if (it.isNotEmpty()) ("  $it") else ""
    }
  }

  fun showTestModeDisabled() {
    Toast.makeText(activity, "Test Mode Disabled", Toast.LENGTH_LONG).show()
  }

  fun showTestModeEnabled() {
    Toast.makeText(activity, "Test Mode Enabled", Toast.LENGTH_LONG).show()
  }
}
