/*
 * Screen contracts for the settings, support, about and profile lists, all built on RowsView.
 * SupportView is a kind of SettingsView.
 */
package zc

import com.calnovo.baseapplication.user.presentation.presenter.RowsView

interface SettingsView : RowsView

interface SupportView : SettingsView

interface AboutView : RowsView

interface ProfileView : RowsView {
    /**
     * The screen name the profile screen reports as the source of its actions.
     */
    fun getSourceScreen(): String
}
