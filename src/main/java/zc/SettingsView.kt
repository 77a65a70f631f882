package zc

import com.calnovo.baseapplication.user.presentation.presenter.RowsView

interface SettingsView : RowsView

interface SupportView : SettingsView {
    fun onNetworkError()
}

interface AboutView : RowsView

interface ProfileView : RowsView {
    fun getSourceScreen(): String
}
