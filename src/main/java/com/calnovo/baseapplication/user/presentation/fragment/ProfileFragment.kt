/*
 * Shows the Profile tab as a RecyclerView whose rows come from ProfilePresenter. The fragment only
 * renders: on each resume it asks the presenter to track the screen and reload, and the presenter
 * answers through showRows or onNetworkError.
 */
package com.calnovo.baseapplication.user.presentation.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.audiencemedia.app2920.R
import com.calnovo.baseapplication.settings.presentation.RowsAdapter
import com.calnovo.baseapplication.user.presentation.presenter.ProfilePresenter
import com.calnovo.core.presentation.view.fragment.BaseFragment
import zc.ProfileView
import javax.inject.Inject

/** The Profile tab: its rows follow the sign-in state, so they are loaded again each time it shows. */
class ProfileFragment : BaseFragment(), ProfileView {

    @Inject
    override lateinit var presenter: ProfilePresenter

    /**
     * The root view is the list itself, which showRows relies on when it casts view.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RowsAdapter.listView(requireContext())

    override fun onResume() {
        super.onResume()
        presenter.trackProfileScreenEvent()
        presenter.loadItems()
    }

    /**
     * Each load gets a fresh adapter. If the view is gone or is not a RecyclerView, the rows are
     * dropped.
     */
    override fun showRows(rows: List<Any>) {
        (view as? RecyclerView)?.adapter = RowsAdapter(rows)
    }

    override fun onNetworkError() = showSnackbar(getString(R.string.network_error))

    override fun getSourceScreen(): String = getString(R.string.an_screen_profile)
}
