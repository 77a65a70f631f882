/*
 * Keeps a fragment's view binding for as long as its view exists. onCreateView has the subclass
 * inflate the binding into a holder list and returns its root. onDestroyView empties the list, so
 * the views are not held after they are gone.
 */
package com.calnovo.core.presentation.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

/** A [BaseFragment] whose view is one view binding, kept while the view lives. */
abstract class BaseBindingFragment<VB : ViewBinding> : BaseFragment() {

    private val bindings = mutableListOf<VB>()

    /** The binding; only between onCreateView and onDestroyView. */
    val binding: VB get() = bindings.first()

    /** Inflates the fragment's binding and adds it to [list]. */
    abstract fun attachBinding(list: MutableList<VB>, layoutInflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Drops any binding left from an earlier view before the subclass adds the new one.
        bindings.clear()
        attachBinding(bindings, inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        bindings.clear()
    }

    /** Runs [block] on the binding while the view exists. */
    fun withBinding(block: VB.() -> Unit) {
        // Outside the view's life the list is empty, so [block] is skipped where [binding] would
        // throw.
        bindings.firstOrNull()?.block()
    }
}
