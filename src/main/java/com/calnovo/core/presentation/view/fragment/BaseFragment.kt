/*
 * Gives the app's fragments injection on attach and presenter teardown on destroy. It also gives
 * two kinds of feedback: a long snackbar on the fragment's view, and a full-screen error view. The
 * error view works by finding its first text view and putting the message there. A click on it
 * then hides the view and runs the caller's retry.
 */
package com.calnovo.core.presentation.view.fragment

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import com.audiencemedia.app2920.R
import com.calnovo.baseapplication.BaseApplication
import com.calnovo.core.presentation.presenter.BasePresenter
import com.google.android.material.snackbar.Snackbar
import wd.hide
import wd.show

/** A tab or part of a screen whose `@Inject` fields the app's graph fills when it is attached. */
abstract class BaseFragment : Fragment() {

    @Suppress("PropertyName")
    protected val TAG: String = javaClass.simpleName

    /** The fragment's presenter, if it has one; destroyed with the fragment. */
    open val presenter: BasePresenter? = null

    /** The view that shows a full-screen error with a retry on click, if the layout has one. */
    open var errorView: View? = null

    /**
     * The application context must be a BaseApplication, or the cast throws. Injection runs before
     * super.onAttach, so the fields are filled before later callbacks use them.
     */
    override fun onAttach(context: Context) {
        (context.applicationContext as BaseApplication).graph.inject(this)
        super.onAttach(context)
    }

    override fun onDestroy() {
        presenter?.onDestroy()
        super.onDestroy()
    }

    fun showSnackbar(message: String, actionText: String? = null, action: (() -> Unit)? = null) {
        // With no view, before onCreateView or after onDestroyView, no snackbar is shown.
        val root = view ?: return
        Snackbar.make(root, message, Snackbar.LENGTH_LONG).apply {
            // The action button appears only when both its text and its callback are given.
            if (actionText != null && action != null) setAction(actionText) { action() }
        }.show()
    }

    fun showNetworkErrorView(retry: () -> Unit) = showErrorView(R.string.network_error, retry)

    fun showUnexpectedErrorView(retry: () -> Unit) = showErrorView(R.string.unexpected_error, retry)

    fun hideErrorView() {
        errorView?.hide()
    }

    private fun showErrorView(@StringRes messageId: Int, retry: () -> Unit) {
        val error = errorView ?: return
        firstTextView(error)?.setText(messageId)
        error.setOnClickListener {
            hideErrorView()
            retry()
        }
        error.show()
    }

    /**
     * Depth-first search in child order that returns [view] itself if it is a TextView. A Button
     * also matches, since it is a TextView subclass.
     */
    private fun firstTextView(view: View): TextView? = when (view) {
        is TextView -> view
        is ViewGroup -> (0 until view.childCount).asSequence().mapNotNull { firstTextView(view.getChildAt(it)) }.firstOrNull()
        else -> null
    }
}
