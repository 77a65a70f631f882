/*
 * Reports the publisher name, the custom legal links and the sign-in options the app is set up
 * with. It reads names and options from string resources and the links from
 * ConfigurationRepository, and caches nothing, so each call sees current values.
 */
package com.calnovo.baseapplication.user.domain

import com.audiencemedia.app2920.R
import com.calnovo.core.data.configuration.ConfigurationRepository
import com.calnovo.core.data.resources.ResourcesRepository
import ed.AuthViewTypes
import javax.inject.Inject

/** The publisher and sign-in options the app is configured with. */
class AuthenticationConfigurationInteractor @Inject constructor(
    private val configurationRepository: ConfigurationRepository,
    private val resourcesRepository: ResourcesRepository
) {

    /**
     * An empty resource becomes null, so callers need only test for null, and existsPublisherName
     * relies on this.
     */
    fun getPublisherName(): String? = resourcesRepository.getString(R.string.auth_publisher_name).ifEmpty { null }

    fun existsPublisherName() = getPublisherName() != null

    /**
     * Any non-empty URL counts, so a single character makes this true.
     */
    fun hasCustomPrivacyPolicyUrl() = configurationRepository.getCustomPrivacyPolicyUrl().isNotEmpty()

    fun hasCustomTermsOfServiceUrl() = configurationRepository.getCustomTermsOfServiceUrl().isNotEmpty()

    /** The configured sign-in options the app knows. */
    fun getAuthOptions(): List<String> = resourcesRepository.getStringArray(R.array.auth_options)
        .filter { AuthViewTypes.toAuthViewType(it) != AuthViewTypes.UNKNOWN }
}
