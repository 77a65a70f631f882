/*
 * Reads the app's configuration as booleans, strings, an integer and string arrays through
 * ResourcesRepository, so every value comes from the app's resources. Nothing is cached: each call
 * reads the resource again. A few getters are derived. The external link is on when its URL is not
 * empty. The terms and privacy URLs use the publisher's own URL, and the default URL only when
 * that one is empty. The reading-mode code and name arrays are read separately, and their
 * positions line up.
 */
package com.calnovo.core.data.configuration

import com.audiencemedia.app2920.R
import com.calnovo.core.data.resources.ResourcesRepository
import javax.inject.Inject

/** The app's configuration and feature flags, read from res/values/core_config.xml. */
class ConfigurationRepository @Inject constructor(private val resources: ResourcesRepository) {

    fun isStoreEnabled() = resources.getBoolean(R.bool.config_store_enabled)

    fun isGoogleIapEnabled() = resources.getBoolean(R.bool.config_google_iap_enabled)

    fun isAmazonIapEnabled() = resources.getBoolean(R.bool.config_amazon_iap_enabled)

    fun isHuaweiIapEnabled() = resources.getBoolean(R.bool.config_huawei_iap_enabled)

    fun isGiapEnabled() = resources.getBoolean(R.bool.config_giap_enabled)

    fun isGiapMigrationInfoEnabled() = resources.getBoolean(R.bool.config_giap_migration_info_enabled)

    fun isFavoritesEnabled() = resources.getBoolean(R.bool.config_favorites_enabled)

    fun isPdfModeEnabled() = resources.getBoolean(R.bool.config_pdf_mode_enabled)

    fun isTextModeEnable() = resources.getBoolean(R.bool.config_text_mode_enabled)

    /**
     * Derived from the URL rather than a flag of its own: any non-empty URL turns the link on.
     */
    fun isExternalLinkEnabled() = getExternalLinkUrl().isNotEmpty()

    fun getExternalLinkUrl() = resources.getString(R.string.config_external_link_url)

    fun isMeteredPaywallEnabled() = resources.getBoolean(R.bool.config_metered_paywall_enabled)

    fun isNewsstandEnabled() = resources.getBoolean(R.bool.config_newsstand_enabled)

    fun isSharingEnabled() = resources.getBoolean(R.bool.config_sharing_enabled)

    fun isGooglePurchaseEnabled() = resources.getBoolean(R.bool.config_google_purchase_enabled)

    fun isShareArticleEnabled() = resources.getBoolean(R.bool.config_share_article_enabled)

    fun isShareStoryEnabled() = resources.getBoolean(R.bool.config_share_story_enabled)

    fun isShareStoryLinkDisabled() = resources.getBoolean(R.bool.config_share_story_link_disabled)

    fun getShareStoryLink() = resources.getString(R.string.config_share_story_link)

    /**
     * Returned as it is read, with no check that it is set.
     */
    fun getFhLoginUrl() = resources.getString(R.string.config_fh_login_url)

    /**
     * The publisher's URL wins; the default resource is read only when the publisher's string is
     * empty.
     */
    fun getTermsOfServiceUrl() = getCustomTermsOfServiceUrl().ifEmpty { resources.getString(R.string.config_default_terms_of_service_url) }

    /**
     * The same rule as the terms URL: the custom URL if set, otherwise the default.
     */
    fun getPrivacyPolicyUrl() = getCustomPrivacyPolicyUrl().ifEmpty { resources.getString(R.string.config_default_privacy_policy_url) }

    fun getCookiesPolicyUrl() = resources.getString(R.string.config_cookies_policy_url)

    fun getContactUsUrl() = resources.getString(R.string.config_contact_us_url)

    fun getContactUsEmail() = resources.getString(R.string.config_contact_us_email)

    /**
     * Read as a resource integer.
     */
    fun getDefaultNewsstandId() = resources.getInt(R.integer.config_default_newsstand_id)

    /** Reading-mode codes the app offers ("pdf", "html"). */
    fun getReadingModes() = resources.getStringArray(R.array.config_reading_modes)

    /** Display names of the reading modes, in the order of [getReadingModes]. */
    fun getReadingModesNames() = resources.getStringArray(R.array.config_reading_modes_names)

    /** Whether delivery e-mail notifications are offered. */
    fun isDeliveryEmailNotificationEnabled() = resources.getBoolean(R.bool.config_delivery_email_notification)

    /** Whether marketing e-mail notifications are offered. */
    fun isMarketingEmailNotificationEnabled() = resources.getBoolean(R.bool.config_marketing_email_notification)

    /** Whether issues can be downloaded automatically (the auto-download setting shows). */
    fun isAutoDownloadEnabled() = resources.getBoolean(R.bool.config_auto_download_enabled)

    /** Title of the CCPA row. */
    fun getCcpaTitle() = resources.getString(R.string.config_ccpa_title)

    /** Title of the "do not sell my data" row. */
    fun getDoNotSellTitle() = resources.getString(R.string.config_do_not_sell_title)

    /** The publisher's own privacy policy URL; empty when none. */
    fun getCustomPrivacyPolicyUrl() = resources.getString(R.string.config_privacy_policy_url)

    /** The publisher's own terms of service URL; empty when none. */
    fun getCustomTermsOfServiceUrl() = resources.getString(R.string.config_terms_of_service_url)

    /** CCPA page URL; empty when CCPA does not apply. */
    fun getCcpaUrl() = resources.getString(R.string.config_ccpa_url)

    /** "Do not sell my data" page URL; empty when not offered. */
    fun getDoNotSellUrl() = resources.getString(R.string.config_do_not_sell_url)
}
