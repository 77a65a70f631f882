/*
 * Shows a list of rows that its presenter drives. The view is a bare RecyclerView, onViewCreated
 * asks the presenter to load, and the presenter answers through showRows, which installs a new
 * RowsAdapter each time. Subclasses must supply the presenter before onViewCreated, because it is
 * read there. Screen tracking runs on every resume, not only on the first show.
 */
package com.calnovo.baseapplication.settings.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.audiencemedia.app2920.R
import com.calnovo.baseapplication.user.presentation.presenter.RowsPresenter
import com.calnovo.baseapplication.user.presentation.presenter.RowsView
import com.calnovo.core.presentation.view.fragment.BaseFragment

/** A list of its presenter's rows, loaded when the view is made and tracked each time it shows. */
abstract class RowsFragment : BaseFragment(), RowsView {

    abstract override val presenter: RowsPresenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RowsAdapter.listView(requireContext())

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs each time the view is created again, for example when the fragment comes back from
        // the back stack.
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
}
