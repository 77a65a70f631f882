/*
 * Acts on a contact-us request once device details are known, choosing among three destinations. A
 * resource flag selects the Zendesk contact form, which needs a network connection. Otherwise a
 * configured contact URL opens in a web view with the device data as query parameters. Without
 * such a URL, an email opens prefilled with content mapped from the device data.
 */
package com.calnovo.baseapplication.settings.presentation.presenter

import com.audiencemedia.app2920.R
import xd.DeviceInfo
import zc.SupportView

internal class ContactUsClickListener(private val presenter: SupportPresenter, private val view: SupportView) :
    (DeviceInfo) -> Unit {
    override fun invoke(deviceDataInfo: DeviceInfo) {
        if (presenter.resourcesRepository.getBoolean(R.bool.zendesk_show_contact_us)) {
            if (presenter.settingsInteractor.isConnectedToInternet()) {
                presenter.zendeskNav.navigateToContactUs(
                    R.string.zendesk_url,
                    R.string.application_name,
                    R.string.zendesk_application_id,
                    R.string.zendesk_oauth_client_id,
                    deviceDataInfo
                )
            } else {
                view.onNetworkError()
            }
        } else {
            // Only this URL branch records an analytics click.
            if (presenter.settingsInteractor.hasContactUsUrl()) {
                presenter.trackClick(R.string.an_click_contact_us)
                presenter.webViewNavigator.navigateToContactUsUrl(
                    presenter.deviceMetadataMapper.mapDeviceMetadataToQueryParams(deviceDataInfo)
                )
            } else {
                presenter.externalLinksNavigator.navigateToContactUsEmail(
                    presenter.deviceMetadataMapper.mapDeviceMetadataToEmailContent(deviceDataInfo)
                )
            }
        }
    }
}
