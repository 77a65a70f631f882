/*
 * Builds the rows of a profile screen, picking which ones appear from the login state and
 * configuration flags, and wires each row's click to analytics tracking and navigation. Rows that
 * never change are lazy properties, built once per presenter on first use, so their titles are
 * resolved only once. The account row and the store row depend on suspend lookups, so they are
 * rebuilt on every getItems call. getItems assembles the rows in display order, and
 * trackProfileScreenEvent records the screen view separately.
 */
package com.calnovo.baseapplication.user.presentation.presenter

import android.util.SparseArray
import com.audiencemedia.app2920.R
import com.calnovo.baseapplication.newsstands.domain.NewsstandsInteractor
import com.calnovo.baseapplication.settings.domain.SettingsInteractor
import com.calnovo.baseapplication.user.presentation.profile.view.fragment.ProfileScreen
import com.calnovo.baseapplication.analytics.CalnovoAnalyticsRepository
import com.calnovo.services.model.response.NewsstandDto
import javax.inject.Inject
import com.calnovo.core.data.configuration.ConfigurationRepository
import od.RegionsRepository
import com.calnovo.core.data.resources.ResourcesRepository
import qd.UserRepository
import com.calnovo.core.coroutines.CoroutineDispatchers
import com.calnovo.baseapplication.navigation.AppNavigator
import zc.ProfileEntry
import zc.ProfileIcon
import zc.ProfileItem
import zc.ProfileView

/**
 * view, settingsInteractor and coroutineDispatchers are not stored here; they go to
 * BaseProfilePresenter, though view is still captured by the favorites click lambda.
 */
class ProfilePresenter @Inject constructor(
    view: ProfileView,
    private val resourcesRepository: ResourcesRepository,
    private val userRepository: UserRepository,
    private val newsstandsInteractor: NewsstandsInteractor,
    private val configurationRepository: ConfigurationRepository,
    settingsInteractor: SettingsInteractor,
    private val calnovoAnalyticsRepository: CalnovoAnalyticsRepository,
    private val appNavigator: AppNavigator,
    private val regionsRepository: RegionsRepository,
    coroutineDispatchers: CoroutineDispatchers
) :
    BaseProfilePresenter(
        view,
        appNavigator,
        configurationRepository,
        settingsInteractor,
        calnovoAnalyticsRepository,
        coroutineDispatchers
    ) {

    /**
     * Shown only to logged-out users in place of the account row; it opens sign-in for a result
     * and passes the settings source-screen label.
     */
    private val signInItem by lazy {
        ProfileItem(
            title = resourcesRepository.getString(R.string.profile_signin),
            icon = ProfileIcon.Drawable(R.drawable.ic_account),
            clickListener = {
                appNavigator.navigateToSignInForResult(
                    resourcesRepository.getString(R.string.start_reading),
                    resourcesRepository.getString(R.string.an_value_payment_info_source_screen_settings)
                )
            }
        )
    }

    /**
     * Same title and destination as paymentProfileItem, but with a different icon; getItems
     * decides on each one separately, so both rows can appear together.
     */
    private val giapMigrationInfoItem by lazy {
        ProfileItem(
            title = resourcesRepository.getString(R.string.profile_paymentinformation),
            icon = ProfileIcon.Drawable(R.drawable.ic_restore_purchases),
            clickListener = {
                appNavigator.navigateToPaymentSummary(
                    resourcesRepository.getString(R.string.an_value_payment_info_source_screen_settings)
                )
            }
        )
    }

    /**
     * Payment row for logged-in users when GIAP is off and more than Google IAP is possible; see
     * getItems.
     */
    private val paymentProfileItem by lazy {
        ProfileItem(
            title = resourcesRepository.getString(R.string.profile_paymentinformation),
            icon = ProfileIcon.Drawable(R.drawable.ic_subscriptions),
            clickListener = {
                appNavigator.navigateToPaymentSummary(
                    resourcesRepository.getString(R.string.an_value_payment_info_source_screen_settings)
                )
            }
        )
    }

    /**
     * The click is tracked before the branch, so it is counted whether or not the user is logged
     * in.
     */
    private val restorePurchasesItem by lazy {
        ProfileItem(
            title = resourcesRepository.getString(R.string.profile_restore_purchases),
            icon = ProfileIcon.Drawable(R.drawable.ic_restore_purchases),
            clickListener = {
                trackClick(R.string.an_click_restore_purchases)
                if (userRepository.isUserLogged()) {
                    appNavigator.navigateToRestorePurchases()
                } else {
                    // A logged-out user is sent to the same sign-in flow as signInItem, with the
                    // same arguments.
                    appNavigator.navigateToSignInForResult(
                        resourcesRepository.getString(R.string.start_reading),
                        resourcesRepository.getString(R.string.an_value_payment_info_source_screen_settings)
                    )
                }
            }
        )
    }

    /**
     * Included only for logged-in users with favorites enabled, but the user id is read when the
     * row is clicked, not when it is built.
     */
    private val favoritesItem by lazy {
        ProfileItem(
            title = resourcesRepository.getString(R.string.profile_favorites),
            icon = ProfileIcon.Drawable(R.drawable.ic_favorite),
            clickListener = {
                trackClick(
                    R.string.an_click_favorites_list,
                    SparseArray<String>().apply {
                        // The source screen is read from the view on each click, so it reflects
                        // the view's state at that moment.
                        put(R.string.an_storefront, view.getSourceScreen())
                    }
                )
                appNavigator.navigateToFollowedList(
                    "followed_publications",
                    resourcesRepository.getString(R.string.profile_favorites),
                    "issue",
                    0,
                    userRepository.getUserId(),
                    true
                )
            }
        )
    }

    /**
     * Preferences, support and about are always present; navigateToScreen gets the localized title
     * plus the ProfileScreen target.
     */
    private val preferencesItem by lazy {
        ProfileItem(
            title = resourcesRepository.getString(R.string.profile_preferences),
            icon = ProfileIcon.Drawable(R.drawable.ic_settings),
            clickListener = {
                trackClick(R.string.an_click_preferences)
                navigateToScreen(
                    resourcesRepository.getString(R.string.profile_preferences),
                    ProfileScreen.PREFERENCES
                )
            }
        )
    }

    private val supportItem by lazy {
        ProfileItem(
            title = resourcesRepository.getString(R.string.profile_support),
            icon = ProfileIcon.Drawable(R.drawable.ic_help),
            clickListener = {
                trackClick(R.string.an_click_support)
                navigateToScreen(
                    resourcesRepository.getString(R.string.profile_support),
                    ProfileScreen.SUPPORT
                )
            }
        )
    }

    private val aboutItem by lazy {
        ProfileItem(
            title = resourcesRepository.getString(R.string.profile_about),
            icon = ProfileIcon.Drawable(R.drawable.ic_info),
            clickListener = {
                trackClick(R.string.an_click_about)
                navigateToScreen(
                    resourcesRepository.getString(R.string.profile_about),
                    ProfileScreen.ABOUT
                )
            }
        )
    }

    // Locale codes are "language_country"; without an underscore both parts stay empty.
    private fun getCountryAndLanguageCodeFromLocale(locale: String): Pair<String, String> {
        // Pair order is country first, then language: "en_US" splits into ["en","US"] and returns
        // ("US","en"), while "en" returns ("","").
        var countryCode = ""
        var languageCode = ""
        val underscore = "_"
        if (locale.contains(underscore)) {
            // Splitting by the regex "_" gives the language at index 0 and the country at index 1.
            val locales = locale.split(underscore.toRegex()).toTypedArray()
            countryCode = locales[1]
            languageCode = locales[0]
        }
        return Pair(countryCode, languageCode)
    }

    /**
     * The country and the language are passed to getRegions in that order, and the result is
     * wrapped as a flag icon.
     */
    private suspend fun getNewsstandIcon(icon: NewsstandDto): ProfileIcon {
        val codes = getCountryAndLanguageCodeFromLocale(icon.localeCode)
        return ProfileIcon.Flag(regionsRepository.getRegions(codes.first, codes.second))
    }

    private suspend fun getNewsstandName(newsstand: NewsstandDto): String {
        return newsstand.name
    }

    /** Dropped when no newsstand is known (offline). */
    private suspend fun getStoreItem(): ProfileEntry? {
        // When the store is disabled, the interactor is never asked, and the row is dropped just
        // as in the offline case.
        val newsstand = if (configurationRepository.isStoreEnabled()) newsstandsInteractor.getCurrentNewsstand() else null
        return if (newsstand != null) {
            ProfileItem(
                title = resourcesRepository.getString(R.string.profile_store),
                subtitle = getNewsstandName(newsstand),
                icon = getNewsstandIcon(newsstand),
                clickListener = {
                    trackClick(R.string.an_click_international_stores)
                    appNavigator.navigateToInternationalStore()
                }
            )
        } else {
            null
        }
    }

    /**
     * Users with a social account see the generic account label; everyone else sees their email as
     * the row title.
     */
    private suspend fun getUserProfileItemTitle(): String {
        return if (hasSocialAccount()) {
            resourcesRepository.getString(R.string.profile_account)
        } else {
            getEmail()
        }
    }

    /**
     * True only when Google IAP is on and both Amazon and Huawei IAP are off; getItems uses it to
     * hide the payment summary.
     */
    private fun isOnlyGoogleIapSupported(): Boolean =
        configurationRepository.isGoogleIapEnabled() &&
            !configurationRepository.isAmazonIapEnabled() &&
            !configurationRepository.isHuaweiIapEnabled()

    /**
     * Not lazy, because its title comes from suspend account lookups that can change between
     * calls.
     */
    private suspend fun userProfileItem() = ProfileItem(
        title = getUserProfileItemTitle(),
        icon = ProfileIcon.Drawable(R.drawable.ic_account),
        clickListener = {
            trackClick(R.string.an_click_user_profile)
            navigateToScreen(
                resourcesRepository.getString(R.string.profile_account),
                ProfileScreen.ACCOUNT
            )
        }
    )

    /**
     * Every flag is read fresh on each call, so rebuilding the list reflects login or
     * configuration changes; the lazy rows themselves are reused.
     */
    override suspend fun getItems(): List<ProfileEntry> {
        val isUserLogged = userRepository.isUserLogged()
        val isGiap = configurationRepository.isGiapEnabled()
        val giapMigrationInfo =
            if (!isGiap && isUserLogged && configurationRepository.isGiapMigrationInfoEnabled()) {
                giapMigrationInfoItem
            } else {
                null
            }
        val paymentSummary =
            if (!isGiap && isUserLogged && !isOnlyGoogleIapSupported()) {
                paymentProfileItem
            } else {
                null
            }
        val favorites =
            if (isUserLogged && configurationRepository.isFavoritesEnabled()) favoritesItem else null

        // listOfNotNull drops the null rows; the first slot always holds either sign-in or the
        // account row, and the store row, when present, is last.
        return listOfNotNull(
            if (!isUserLogged) signInItem else userProfileItem(),
            giapMigrationInfo,
            paymentSummary,
            favorites,
            preferencesItem,
            supportItem,
            aboutItem,
            getStoreItem()
        )
    }

    /**
     * This presenter reports no screen id.
     */
    override fun getScreenId(): Int? = null

    /**
     * Separate from getItems, so the screen view is recorded only when a caller invokes it.
     */
    fun trackProfileScreenEvent() {
        calnovoAnalyticsRepository.trackScreen(R.string.an_more, R.string.an_screen_profile)
    }
}
