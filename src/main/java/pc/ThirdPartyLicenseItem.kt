package pc

/** One library the app uses, with the licence it is used under. */
class ThirdPartyLicenseItem(val name: String, val license: String)
