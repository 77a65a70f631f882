/*
 * Picks the paywall kind from configuration: Metered when the metered paywall flag is on, Aycr
 * otherwise.
 */
package nd

import com.calnovo.core.data.configuration.ConfigurationRepository

/** What the reader's paywall offers: a metered count of free articles, or all-you-can-read. */
sealed class PaywallType {
    object Metered : PaywallType()
    object Aycr : PaywallType()
}

class PaywallTypeResolver {
    fun resolve(configurationRepository: ConfigurationRepository): PaywallType =
        if (configurationRepository.isMeteredPaywallEnabled()) PaywallType.Metered else PaywallType.Aycr
}
