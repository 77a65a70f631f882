/*
 * Row types for the Profile tab; each ProfileItem carries a ProfileIcon and a click callback.
 */
package zc

import od.Region

/** A row of the Profile tab. */
interface ProfileEntry

class ProfileItem(
    val title: String,
    val subtitle: String? = null,
    val icon: ProfileIcon,
    val clickListener: () -> Unit
) : ProfileEntry

/**
 * An icon is either a drawable resource id or a flag drawn for a Region.
 */
sealed class ProfileIcon {
    class Drawable(val res: Int) : ProfileIcon()
    class Flag(val region: Region) : ProfileIcon()
}
