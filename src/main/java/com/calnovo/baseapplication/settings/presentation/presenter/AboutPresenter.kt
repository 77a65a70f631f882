/*
 * Builds the About settings list and handles taps on its rows. Every row object is created once
 * when the presenter is constructed, and getItems picks which of them to show from the configured
 * URLs on each call. Most rows log an analytics event on click and then navigate to a web page or
 * another screen. The version row takes its text from the view when that view is an AboutFragment
 * and keeps a tap counter in this presenter to switch test mode through SettingsInteractor.
 */
package com.calnovo.baseapplication.settings.presentation.presenter

import android.util.SparseArray
import com.audiencemedia.app2920.R
import com.calnovo.baseapplication.settings.domain.SettingsInteractor
import com.calnovo.baseapplication.settings.presentation.AboutFragment
import com.calnovo.baseapplication.user.presentation.presenter.BasePresenter
import com.calnovo.baseapplication.webview.navigator.WebViewNavigator
import com.calnovo.core.data.configuration.ConfigurationRepository
import com.calnovo.core.data.resources.ResourcesRepository
import wc.AuthenticationTrackerInteractor
import com.calnovo.baseapplication.navigation.AppNavigator
import com.calnovo.baseapplication.analytics.CalnovoAnalyticsRepository
import nc.SettingsNavigator
import com.calnovo.core.coroutines.CoroutineDispatchers
import zc.AboutView
import zc.AppVersionItem
import zc.SettingsItem
import zc.SettingsListItem
import javax.inject.Inject

class AboutPresenter @Inject constructor(
  view: AboutView,
  private val configurationRepository: ConfigurationRepository,
  private val resourcesRepository: ResourcesRepository,
  private val calnovoAnalyticsRepository: CalnovoAnalyticsRepository,
  private val settingsInteractor: SettingsInteractor,
  private val authenticationTrackerInteractor: AuthenticationTrackerInteractor,
  private val appNavigator: AppNavigator,
  private val webViewNavigator: WebViewNavigator,
  private val settingsNavigator: SettingsNavigator,
  private val coroutineDispatchers: CoroutineDispatchers
) : BasePresenter(
  view,
  appNavigator,
  configurationRepository,
  settingsInteractor,
  calnovoAnalyticsRepository,
  coroutineDispatchers
) {

  /**
   * Counts version-row taps since the last toggle. It lives only in this presenter instance, so it
   * starts again at 0 with a new presenter, and nothing but a toggle resets it.
   */
  private var clicksOnVersion = 0

  /**
   * Screen id given to BasePresenter as a string resource id.
   */
  override fun getScreenId(): Int? = R.string.an_screen_about

  /**
   * Titles are read from resources once, at construction, not on each getItems call. Both legal
   * rows pass the settings source-screen value to their tracking call.
   */
  private val termsAndConditions =
    SettingsItem(
      title = resourcesRepository.getString(R.string.profile_about_terms_of_service),
      onClick = {
        trackOpenTermsOfServiceEvent(
          resourcesRepository.getString(R.string.an_value_payment_info_source_screen_settings)
        )
        webViewNavigator.navigateToTermsOfService(R.string.profile_about_terms_of_service)
      }
    )

  private val privacyPolicy = SettingsItem(
    title = resourcesRepository.getString(R.string.profile_about_privacy_policy),
    onClick = {
      trackOpenPrivacyPolicyEvent(
        resourcesRepository.getString(R.string.an_value_payment_info_source_screen_settings)
      )
      webViewNavigator.navigateToPrivacyPolicy(R.string.profile_about_privacy_policy)
    }
  )

  private val thirdParty = SettingsItem(
    title = resourcesRepository.getString(R.string.profile_about_third_party_libraries),
    onClick = {
      trackOpenThirdPartiesLibrariesEvent()
      settingsNavigator.navigateToThirdPartyLibraries()
    }
  )

  /**
   * The CCPA and do-not-sell titles are also fixed at construction, while whether the rows appear
   * is decided by their URLs on every getItems call.
   */
  private val ccpa =
    SettingsItem(
      title = configurationRepository.getCcpaTitle(),
      onClick = {
        calnovoAnalyticsRepository.trackClick(R.string.an_click_ccpa)
        webViewNavigator.navigateToCCPA()
      }
    )

  private val doNotSellMyData =
    SettingsItem(
      title = configurationRepository.getDoNotSellTitle(),
      onClick = {
        calnovoAnalyticsRepository.trackClick(R.string.an_click_do_not_sell_data)
        webViewNavigator.navigateToDoNotSellMyData()
      }
    )

  // Tapping the version row toggles test mode on every eleventh click
  private val appVersion = AppVersionItem(
    version = (view as? AboutFragment)?.getVersion().orEmpty(),
    powerByText =
    "${resourcesRepository.getString(R.string.powered_by_calnovo_pro)} v1.51.6",
    onClick = {
      if (clicksOnVersion == 10) {
        // Reached only after ten earlier taps each took the else branch and raised the counter
        // from 0 to 10. The stored mode decides the direction, so the same gesture switches test
        // mode either way.
        val isTestModeEnabled = settingsInteractor.isTestModeEnabled()
        if (!isTestModeEnabled) {
          settingsInteractor.enableTestMode()
          (view as? AboutFragment)?.showTestModeEnabled()
        } else {
          settingsInteractor.disableTestMode()
          (view as? AboutFragment)?.showTestModeDisabled()
        }

        clicksOnVersion = 0
      } else {
        clicksOnVersion++
      }
    }
  )

  override suspend fun getItems(): List<SettingsListItem> =
    mutableListOf<SettingsListItem>().apply {
      // Custom URLs only narrow the legal rows. With only a custom privacy URL set, privacy shows
      // and terms does not; with neither set, both show. Example: no custom URLs, a CCPA URL and
      // an empty do-not-sell URL give terms, privacy, third-party, CCPA, version.
      if (hasCustomTermsOfServiceUrl() || hasCustomPrivacyPolicyUrl()) {
        if (hasCustomTermsOfServiceUrl()) {
          add(termsAndConditions)
        }

        if (hasCustomPrivacyPolicyUrl()) {
          add(privacyPolicy)
        }
      } else {
        add(termsAndConditions)
        add(privacyPolicy)
      }

      add(thirdParty)

      if (hasCCPA()) {
        add(ccpa)
      }

      if (hasDoNotSellMyData()) {
        add(doNotSellMyData)
      }

      // The third-party row and the version row are always present, and the version row is always
      // last.
      add(appVersion)
    }

  /**
   * Each check reads configuration again when called, and an empty URL counts as not set.
   */
  private fun hasCustomPrivacyPolicyUrl() =
    configurationRepository.getCustomPrivacyPolicyUrl().isNotEmpty()

  private fun hasCustomTermsOfServiceUrl() =
    configurationRepository.getCustomTermsOfServiceUrl().isNotEmpty()

  private fun hasCCPA() =
    configurationRepository.getCcpaUrl().isNotEmpty()

  private fun hasDoNotSellMyData() =
    configurationRepository.getDoNotSellUrl().isNotEmpty()

  /**
   * Sends a one-entry SparseArray keyed by the SDK's source-screen parameter id to the analytics
   * repository.
   */
  private fun trackOpenPrivacyPolicyEvent(sourceScreen: String) {
    val paramsArray =
      SparseArray<String>().apply {
        put(com.calnovo.sdk.R.string.an_param_source_screen, sourceScreen)
      }
    calnovoAnalyticsRepository.trackClick(R.string.an_click_privacy_policy, paramsArray)
  }

  /**
   * Uses the same one-entry parameter array as the privacy event, but sends it through the
   * authentication tracker instead of the analytics repository.
   */
  private fun trackOpenTermsOfServiceEvent(sourceScreen: String) {
    val paramsArray = SparseArray<String>().apply {
      put(com.calnovo.sdk.R.string.an_param_source_screen, sourceScreen)
    }
    authenticationTrackerInteractor.trackClickOnConditionsLink(
      R.string.an_click_terms_and_conditions,
      paramsArray
    )
  }

  private fun trackOpenThirdPartiesLibrariesEvent() {
    calnovoAnalyticsRepository.trackClick(R.string.an_click_third_parties_licenses)
  }
}
