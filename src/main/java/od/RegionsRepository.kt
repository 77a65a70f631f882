/*
 * Builds a region with the country's name in the region's own language. For example, country "DE"
 * with language "de" gives "Deutschland" through java.util.Locale.
 */
package od

import java.util.Locale
import javax.inject.Inject

/** A store's region: its country and language codes and the country's name in that language. */
data class Region(val countryCode: String, val languageCode: String, val name: String)

class RegionsRepository @Inject constructor() {

    fun getRegions(countryCode: String, languageCode: String) = Region(
        countryCode,
        languageCode,
        Locale(languageCode, countryCode).getDisplayCountry(Locale(languageCode))
    )
}
