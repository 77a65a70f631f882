package xd

/** What support needs to know about the device, the app and the user. */
data class DeviceInfo(
    val appVersion: String,
    val osVersion: String,
    val deviceModel: String,
    val locale: String,
    val newsstandId: Int,
    val userId: String
)
