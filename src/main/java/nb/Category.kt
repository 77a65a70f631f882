package nb

import java.io.Serializable

/** A storefront category of publications. */
data class Category(val id: Int, val name: String) : Serializable
