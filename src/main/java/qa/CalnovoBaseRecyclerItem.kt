/*
 * Lets issue and story cards share one list and be serialized.
 */
package qa

import java.io.Serializable

/** A card of a storefront list: an issue or a story of an issue. */
interface CalnovoBaseRecyclerItem : Serializable {
    val publicationId: Int
    val issueId: Int
}
