/*
 * Defines the row models a preferences list shows and the view that receives them. Each row
 * carries its title and the callback to run when it is used, and PreferenceItem only marks a class
 * as a valid row.
 */
package com.calnovo.baseapplication.user.presentation.view

import com.calnovo.baseapplication.user.presentation.presenter.RowsView

interface PreferencesView : RowsView

/** A row of a preferences list. */
interface PreferenceItem

class PreferenceTitleSection(val title: String) : PreferenceItem

class PreferenceNavigationItem(val title: String, val action: () -> Unit) : PreferenceItem

class PreferenceSwitchItem(
    val title: String,
    val description: String,
    val action: (Boolean) -> Unit,
    val checked: Boolean
) : PreferenceItem

/**
 * Selection is matched by value, not position: options with values 0 and 5 make 5 a valid
 * selectedIndex even though the list has two entries.
 */
class PreferenceOption(val title: String, val option: Int)

/** [selectedIndex] holds the [PreferenceOption.option] value that is chosen. */
class PreferenceSelectorItem(
    val title: String,
    val description: String,
    val action: (Int) -> Unit,
    val options: List<PreferenceOption>,
    var selectedIndex: Int
) : PreferenceItem
