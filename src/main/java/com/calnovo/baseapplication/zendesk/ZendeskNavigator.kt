/*
 * Opens Zendesk's help centre or contact form, with everything passed in as resource ids that
 * ResourcesRepository resolves. Both entry points first call Zendesk.init with the resolved URL,
 * application id and OAuth client id, then call the matching Zendesk screen. Both send the same
 * tags: the app name followed by the device metadata as key:value strings.
 */
package com.calnovo.baseapplication.zendesk

import androidx.annotation.ArrayRes
import androidx.annotation.BoolRes
import androidx.annotation.StringRes
import com.calnovo.core.data.resources.ResourcesRepository
import pc.DeviceMetadataMapper
import xd.DeviceInfo
import zendesk.Zendesk
import javax.inject.Inject

/** Opens Zendesk's help centre and contact form, set up from the app's resources; the device metadata goes as tags. */
class ZendeskNavigator @Inject constructor(
    private val resourcesRepository: ResourcesRepository,
    private val deviceMetadataMapper: DeviceMetadataMapper
) {

    fun navigateToHelp(
        @StringRes label: Int,
        @StringRes url: Int,
        @StringRes appName: Int,
        @StringRes applicationId: Int,
        @StringRes oauthClientId: Int,
        @ArrayRes categories: Int,
        @BoolRes showContactUs: Int,
        deviceInfo: DeviceInfo
    ) {
        // init runs before every screen, so the values from the latest call are the ones in
        // effect.
        init(url, applicationId, oauthClientId)
        Zendesk.showHelpCenter(
            resourcesRepository.getString(label),
            resourcesRepository.getStringArray(categories),
            resourcesRepository.getBoolean(showContactUs),
            tags(deviceInfo, appName)
        )
    }

    fun navigateToContactUs(
        @StringRes url: Int,
        @StringRes appName: Int,
        @StringRes applicationId: Int,
        @StringRes oauthClientId: Int,
        deviceInfo: DeviceInfo
    ) {
        init(url, applicationId, oauthClientId)
        // The app name resource is passed here as the form's label, and also as the first tag.
        Zendesk.showContactUs(resourcesRepository.getString(appName), tags(deviceInfo, appName))
    }

    private fun init(url: Int, applicationId: Int, oauthClientId: Int) = Zendesk.init(
        resourcesRepository.getString(url),
        resourcesRepository.getString(applicationId),
        resourcesRepository.getString(oauthClientId)
    )

    /**
     * The app name comes first, then one key:value string for each metadata entry; an app name of
     * Reader and the single entry os to 14 give Reader and os:14.
     */
    private fun tags(deviceInfo: DeviceInfo, appName: Int) =
        listOf(resourcesRepository.getString(appName)) +
            deviceMetadataMapper.mapDeviceMetadataToQueryParams(deviceInfo).map { "${it.key}:${it.value}" }
}
