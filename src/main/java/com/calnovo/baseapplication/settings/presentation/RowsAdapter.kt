/*
 * Renders a mixed list of setting rows in a RecyclerView. getItemViewType groups row classes into
 * five layouts, onCreateViewHolder inflates the layout for a group, and onBindViewHolder fills it
 * by the row's exact class through the bind helpers. The zc row types and the Preference* view
 * types map onto the same layouts, so either family can be shown. Toggle states the user changes
 * are remembered by position for the life of the adapter, and dropdown choices are written back
 * into the row objects, so both survive view recycling.
 */
package com.calnovo.baseapplication.settings.presentation

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import bb.DropdownNavigationItemBinding
import bb.MultipleLineNavigationItemBinding
import bb.MultipleLineRegularNavigationItemBinding
import bb.TitleSectionPreferencesItemBinding
import com.audiencemedia.app2920.R
import com.calnovo.baseapplication.user.presentation.view.PreferenceNavigationItem
import com.calnovo.baseapplication.user.presentation.view.PreferenceSelectorItem
import com.calnovo.baseapplication.user.presentation.view.PreferenceSwitchItem
import com.calnovo.baseapplication.user.presentation.view.PreferenceTitleSection
import zc.ActionItem
import zc.AppVersionItem
import zc.DropdownSettingItem
import zc.HowToNavigateIcon
import zc.HowToNavigateItem
import zc.NavigationSettingItem
import zc.ProfileIcon
import zc.ProfileItem
import zc.SettingsItem
import zc.TitleSection
import zc.ToggleSettingItem

/** Draws every row kind of the Profile tab and the settings lists with the rows' bindings. */
class RowsAdapter(private val rows: List<Any>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Keyed by adapter position, not by row object; positions stay valid because the rows list is
     * never changed, and a new adapter starts with no remembered states.
     */
    private val checked = mutableMapOf<Int, Boolean>()

    override fun getItemCount() = rows.size

    /**
     * Anything not matched here, such as NavigationSettingItem, ActionItem, SettingsItem,
     * AppVersionItem and PreferenceNavigationItem, gets the NAVIGATION layout. The bind branches
     * below must agree with this grouping, because each bind helper expects the views of one
     * particular layout.
     */
    override fun getItemViewType(position: Int) = when (rows[position]) {
        is TitleSection, is PreferenceTitleSection -> TITLE
        is ProfileItem, is HowToNavigateItem -> ICON
        is DropdownSettingItem, is PreferenceSelectorItem -> DROPDOWN
        is ToggleSettingItem, is PreferenceSwitchItem -> TOGGLE
        else -> NAVIGATION
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = when (viewType) {
            TITLE -> TitleSectionPreferencesItemBinding.inflate(inflater, parent, false).root
            ICON -> MultipleLineNavigationItemBinding.inflate(inflater, parent, false).root
            DROPDOWN -> DropdownNavigationItemBinding.inflate(inflater, parent, false).root
            // This layout has no binding class, so bindToggle looks its views up by id.
            TOGGLE -> inflater.inflate(R.layout.profile_toggle_item, parent, false)
            else -> MultipleLineRegularNavigationItemBinding.inflate(inflater, parent, false).root
        }
        // An empty anonymous holder is enough because every bind looks up its views again from
        // itemView.
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val view = holder.itemView
        // Dispatches on the exact row class, and each branch calls the bind helper for the layout
        // that getItemViewType chose for that class.
        when (val row = rows[position]) {
            is TitleSection -> TitleSectionPreferencesItemBinding.bind(view).titleSectionText.text = row.title
            is PreferenceTitleSection -> TitleSectionPreferencesItemBinding.bind(view).titleSectionText.text = row.title
            is ProfileItem -> bindIcon(view, row.title, row.subtitle, row.icon, row.clickListener)
            is HowToNavigateItem -> bindIcon(view, row.title, row.subtitle, row.icon, null)
            is NavigationSettingItem -> bindNavigation(view, row.title, row.subtitle, row.onClick)
            is ActionItem -> bindNavigation(view, row.title, null, row.onClick)
            is SettingsItem -> bindNavigation(view, row.title, null, row.onClick)
            is AppVersionItem -> bindNavigation(view, row.version, row.powerByText, row.onClick)
            is PreferenceNavigationItem -> bindNavigation(view, row.title, null, row.action)
            is ToggleSettingItem -> bindToggle(view, position, row.title, row.subtitle, row.initialValue, row.onCheckedChanged)
            is PreferenceSwitchItem -> bindToggle(view, position, row.title, row.description, row.checked, row.action)
            is DropdownSettingItem -> {
                // A PopupMenu is built only to inflate menuRes and read its items, so the choices
                // are (itemId, title) pairs in menu order; this is repeated on every bind.
                val menu = PopupMenu(view.context, view).apply { inflate(row.menuRes) }.menu
                val choices = (0 until menu.size()).map { menu.getItem(it).let { item -> item.itemId to item.title.toString() } }
                // The selection is read through a lambda, and onSelect stores the chosen id in the
                // row, so a recycled view shows the last choice.
                bindDropdown(view, row.title, row.subtitle, choices, { row.autoDeleteModeId }) {
                    row.autoDeleteModeId = it
                    row.onItemSelected(it)
                }
            }
            is PreferenceSelectorItem -> bindDropdown(
                view, row.title, row.description, row.options.map { it.option to it.title }, { row.selectedIndex }
            ) {
                row.selectedIndex = it
                row.action(it)
            }
        }
    }

    /**
     * Shows title, optional subtitle and an icon chosen by the icon's type; a flag also gets its
     * region name as the content description.
     */
    private fun bindIcon(view: View, title: String, subtitle: String?, icon: Any, onClick: (() -> Unit)?) {
        val binding = MultipleLineNavigationItemBinding.bind(view)
        binding.title.text = title
        showSubtitle(binding.subtitle, subtitle)
        when (icon) {
            is ProfileIcon.Drawable -> binding.icon.setImageResource(icon.res)
            is HowToNavigateIcon.Drawable -> binding.icon.setImageResource(icon.res)
            is ProfileIcon.Flag -> {
                binding.icon.setImageResource(R.drawable.profile_ic_flag)
                binding.icon.contentDescription = icon.region.name
            }
        }
        // A null onClick, as for HowToNavigate rows, clears any listener left by a recycled row;
        // otherwise the no-argument callback is wrapped as a View listener.
        view.setOnClickListener(onClick?.let { { _: View -> it() } })
    }

    private fun bindNavigation(view: View, title: String, subtitle: String?, onClick: () -> Unit) {
        val binding = MultipleLineRegularNavigationItemBinding.bind(view)
        binding.title.text = title
        showSubtitle(binding.subtitle, subtitle)
        // The regular navigation layout's icon is always hidden by this adapter.
        binding.icon.visibility = View.GONE
        view.setOnClickListener { onClick() }
    }

    private fun bindToggle(view: View, position: Int, title: String, subtitle: String, initial: Boolean, onChange: (Boolean) -> Unit) {
        view.findViewById<TextView>(R.id.profile_toggle_title).text = title
        view.findViewById<TextView>(R.id.profile_toggle_subtitle).text = subtitle
        view.findViewById<SwitchCompat>(R.id.profile_toggle_switch).apply {
            // The listener is removed before isChecked is set, so restoring a recycled switch's
            // state does not fire onChange for this row.
            setOnCheckedChangeListener(null)
            // A state the user set at this position wins over the row's initial value: a row that
            // starts false and was switched on still shows on after scrolling away and back.
            isChecked = checked[position] ?: initial
            setOnCheckedChangeListener { _, isChecked ->
                checked[position] = isChecked
                onChange(isChecked)
            }
            // Tapping anywhere on the row toggles the switch, and the change goes through the same
            // listener as a direct tap on the switch.
            view.setOnClickListener { toggle() }
        }
    }

    /** A row showing the chosen one of [choices] (id to label); a tap offers them all in a menu. */
    private fun bindDropdown(
        view: View,
        title: String,
        subtitle: String,
        choices: List<Pair<Int, String>>,
        selected: () -> Int,
        onSelect: (Int) -> Unit
    ) {
        val binding = DropdownNavigationItemBinding.bind(view)
        binding.title.text = title
        binding.subtitle.text = subtitle
        // Shows the label whose id equals the current selection, falls back to the first choice,
        // and shows nothing when there are no choices; with choices (1, "A"), (2, "B") and
        // selection 5, the label reads "A".
        binding.dropdownLabel.text = choices.firstOrNull { it.first == selected() }?.second ?: choices.firstOrNull()?.second
        view.setOnClickListener {
            // The menu is rebuilt on every tap and anchored to the label; each choice's list
            // position is its order, so the menu keeps the list's order.
            PopupMenu(view.context, binding.dropdownLabel).apply {
                choices.forEachIndexed { order, (id, label) -> menu.add(0, id, order, label) }
                setOnMenuItemClickListener { item ->
                    binding.dropdownLabel.text = item.title
                    onSelect(item.itemId)
                    // Returning true marks the menu click as handled.
                    true
                }
            }.show()
        }
    }

    /**
     * Null or empty hides the subtitle so it takes no space in the row.
     */
    private fun showSubtitle(view: TextView, subtitle: String?) {
        view.text = subtitle
        view.visibility = if (subtitle.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    companion object {
        /**
         * View type ids; they only need to be distinct from each other.
         */
        private const val TITLE = 0
        private const val ICON = 1
        private const val NAVIGATION = 2
        private const val DROPDOWN = 3
        private const val TOGGLE = 4

        /** The list view a rows screen shows. */
        fun listView(context: Context) = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context) }
    }
}
