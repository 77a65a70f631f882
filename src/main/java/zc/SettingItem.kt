/*
 * Row types for the settings and support lists; a list's adapter tells rows apart by their class.
 */
package zc

/** A row of a settings list. */
interface SettingItem

/** A row of the support list. */
interface ListItem : SettingItem

/**
 * Section header row with only a title and no action.
 */
class TitleSection(val title: String) : SettingItem

/**
 * Switch row: initialValue sets the switch's starting state, and onCheckedChanged receives each
 * new checked value.
 */
class ToggleSettingItem(
    val title: String,
    val subtitle: String,
    val onCheckedChanged: (Boolean) -> Unit,
    val initialValue: Boolean
) : SettingItem

/** Settings row with a title and a description that runs [onClick] when tapped. */
class NavigationSettingItem(val title: String, val subtitle: String, val onClick: () -> Unit) : SettingItem

/** Settings row choosing one item of the menu [menuRes]; [autoDeleteModeId] is the chosen item's id. */
class DropdownSettingItem(
    val title: String,
    val subtitle: String,
    val onItemSelected: (Int) -> Unit,
    val menuRes: Int,
    var autoDeleteModeId: Int
) : SettingItem

/**
 * As a ListItem, the only row type here that the support list takes.
 */
class ActionItem(val title: String, val onClick: () -> Unit) : ListItem

/**
 * Sealed, so a when over icon kinds stays exhaustive; only drawable resource icons exist.
 */
sealed class HowToNavigateIcon {
    class Drawable(val res: Int) : HowToNavigateIcon()
}

class HowToNavigateItem(val title: String, val subtitle: String, val icon: HowToNavigateIcon) : SettingItem
