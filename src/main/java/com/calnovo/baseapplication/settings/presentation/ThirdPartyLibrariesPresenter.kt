/*
 * Builds the licence list from a string array resource and passes it to the view in one call. Each
 * entry is split at its first '|', so "lib|MIT|x" gives "lib" and "MIT|x". An entry with no '|'
 * gives the whole string for both parts, because substringBefore and substringAfter return the
 * input when the separator is missing.
 */
package com.calnovo.baseapplication.settings.presentation

import com.audiencemedia.app2920.R
import com.calnovo.core.data.resources.ResourcesRepository
import com.calnovo.core.presentation.presenter.BasePresenter
import pc.ThirdPartyLicenseItem
import javax.inject.Inject

interface ThirdPartyLibrariesView {
    fun showThirdPartyLicense(thirdPartyLicenseItems: ArrayList<ThirdPartyLicenseItem>)
}

/** The libraries the app ships, from the "name|licence" list in its resources. */
class ThirdPartyLibrariesPresenter @Inject constructor(
    private val view: ThirdPartyLibrariesView,
    private val resourcesRepository: ResourcesRepository
) : BasePresenter() {

    fun getThirdPartyLibrariesLicense() {
        view.showThirdPartyLicense(
            resourcesRepository.getStringArray(R.array.third_party_licenses).mapTo(ArrayList()) {
                ThirdPartyLicenseItem(it.substringBefore('|'), it.substringAfter('|'))
            }
        )
    }
}
