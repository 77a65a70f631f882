package com.calnovo.baseapplication.settings.presentation

import android.os.Bundle
import java.io.Serializable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.audiencemedia.app2920.R
import com.calnovo.baseapplication.user.presentation.presenter.RowsPresenter
import com.calnovo.baseapplication.user.presentation.view.PreferencesView
import com.calnovo.core.presentation.view.fragment.BaseFragment
import zc.SupportView
import javax.inject.Inject

/** A settings, support or preferences list; the graph gives it the presenter of its [screen]. */
class SettingsListFragment : BaseFragment(), SupportView, PreferencesView {

    @Inject
    override lateinit var presenter: RowsPresenter

    val screen: Enum<*>
        @Suppress("DEPRECATION")
        get() = requireArguments().getSerializable(ARG_SCREEN) as Enum<*>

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

    companion object {
        private const val ARG_SCREEN = "screen"

        fun newInstance(screen: Enum<*>) = SettingsListFragment().apply {
            arguments = Bundle().apply { putSerializable(ARG_SCREEN, screen as Serializable) }
        }
    }
}
