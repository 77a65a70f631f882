/*
 * Turns device details into an ordered key-value map for support query parameters, or into the
 * same pairs as text for the foot of an e-mail.
 */
package pc

import xd.DeviceInfo
import javax.inject.Inject

/** Puts the device metadata in the form support pages and e-mails take. */
class DeviceMetadataMapper @Inject constructor() {

    /**
     * linkedMapOf keeps insertion order, so the e-mail text lists the keys from app_version to
     * user_id. That text is two blank lines, a "----" line, then one "key: value" line per entry.
     */
    fun mapDeviceMetadataToQueryParams(deviceInfo: DeviceInfo) = linkedMapOf(
        "app_version" to deviceInfo.appVersion,
        "os_version" to deviceInfo.osVersion,
        "device_model" to deviceInfo.deviceModel,
        "locale" to deviceInfo.locale,
        "newsstand_id" to deviceInfo.newsstandId.toString(),
        "user_id" to deviceInfo.userId
    )

    /** The metadata as lines below the space left for the user's message. */
    fun mapDeviceMetadataToEmailContent(deviceInfo: DeviceInfo) =
        mapDeviceMetadataToQueryParams(deviceInfo).entries.joinToString("\n", prefix = "\n\n----\n") { "${it.key}: ${it.value}" }
}
