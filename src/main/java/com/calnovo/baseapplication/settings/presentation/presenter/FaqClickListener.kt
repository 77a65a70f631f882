/*
 * Opens the Zendesk help centre for the given device when online, or reports a network error to
 * the view when offline.
 */
package com.calnovo.baseapplication.settings.presentation.presenter

import com.audiencemedia.app2920.R
import xd.DeviceInfo
import zc.SupportView

internal class FaqClickListener(private val presenter: SupportPresenter, private val view: SupportView) :
    (DeviceInfo) -> Unit {
    override fun invoke(deviceDataInfo: DeviceInfo) {
        if (presenter.settingsInteractor.isConnectedToInternet()) {
            // Resource IDs, including the contact-us flag, are passed unresolved, so the navigator
            // resolves their values itself.
            presenter.zendeskNav.navigateToHelp(
                R.string.zendesk_label,
                R.string.zendesk_url,
                R.string.application_name,
                R.string.zendesk_application_id,
                R.string.zendesk_oauth_client_id,
                R.array.zendesk_category_list,
                R.bool.zendesk_show_contact_us,
                deviceDataInfo
            )
        } else {
            view.onNetworkError()
        }
    }
}
