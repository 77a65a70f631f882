/*
 * Row types for the about list, one for a titled action and one for the version row.
 */
package zc

/** A row of the about list. */
interface SettingsListItem

class SettingsItem(val title: String, val onClick: () -> Unit) : SettingsListItem

class AppVersionItem(val version: String, val powerByText: String, val onClick: () -> Unit) : SettingsListItem
