package com.calnovo.baseapplication.settings.presentation

import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.audiencemedia.app2920.R
import com.calnovo.baseapplication.settings.presentation.presenter.AboutPresenter
import com.calnovo.core.presentation.view.fragment.BaseFragment
import wd.logError
import zc.AboutView
import javax.inject.Inject

class AboutFragment : BaseFragment(), AboutView {

  @Inject
  override lateinit var presenter: AboutPresenter

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
    RowsAdapter.listView(requireContext())

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    presenter.loadItems()
  }

  override fun onResume() {
    super.onResume()
    presenter.trackScreen()
  }

  override fun showRows(rows: List<Any>) {
    (view as? RecyclerView)?.adapter = RowsAdapter(rows)
  }

  override fun onNetworkError() = showSnackbar(getString(R.string.network_error))

  /**
   * Returns "" when the fragment is not attached to an activity or the package lookup fails.
   */
  fun getVersion(): String {
    try {
      val activity = activity
      if (activity != null) {
        val pInfo = activity.packageManager.getPackageInfo(
          activity.packageName,
          0
        )

        return getString(
          R.string.settings_version,
          "${pInfo?.versionName ?: ""} ${getZenithEnvironmentLabel()}"
        )
      }
    } catch (e: PackageManager.NameNotFoundException) {
      TAG.logError("PackageManager.NameNotFoundException: $e")
    }

    return ""
  }

  /**
   * The label gets two leading spaces, and getVersion adds one more. Version "1.0" with label "QA"
   * gives "1.0   QA". An empty label leaves "1.0 " with a trailing space.
   */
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
