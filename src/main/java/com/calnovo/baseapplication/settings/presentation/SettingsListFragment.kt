/*
 * One fragment class serves every settings list, and the screen enum stored in its arguments tells
 * the graph which presenter to inject. It also implements the support and preferences view
 * interfaces, so those presenters can use it as their view.
 */
package com.calnovo.baseapplication.settings.presentation

import android.os.Bundle
import java.io.Serializable
import com.calnovo.baseapplication.user.presentation.presenter.RowsPresenter
import com.calnovo.baseapplication.user.presentation.view.PreferencesView
import zc.SupportView
import javax.inject.Inject

/** A settings, support or preferences list; the graph gives it the presenter of its [screen]. */
class SettingsListFragment : RowsFragment(), SupportView, PreferencesView {

    @Inject
    override lateinit var presenter: RowsPresenter

    val screen: Enum<*>
        @Suppress("DEPRECATION")
        get() = requireArguments().getSerializable(ARG_SCREEN) as Enum<*>

    companion object {
        private const val ARG_SCREEN = "screen"

        fun newInstance(screen: Enum<*>) = SettingsListFragment().apply {
            // Every Kotlin enum is Serializable, so this cast never fails.
            arguments = Bundle().apply { putSerializable(ARG_SCREEN, screen as Serializable) }
        }
    }
}
