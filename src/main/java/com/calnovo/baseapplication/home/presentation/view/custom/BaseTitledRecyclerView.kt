/*
 * Inflates a title, a "view all" label and a horizontal card row, and on each bind fills them from
 * one storefront list entity. A single Listener handles both the card clicks, through
 * BaseRecyclerAdapter, and the "view all" tap.
 */
package com.calnovo.baseapplication.home.presentation.view.custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import bb.TitledRecyclerViewBinding
import com.calnovo.baseapplication.base.presentation.adapter.BaseRecyclerAdapter
import qa.BaseListEntity
import qa.CalnovoBaseRecyclerItem

/** A storefront list: its title, a "view all" button and its cards in a horizontal row. */
class BaseTitledRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    interface Listener : BaseRecyclerAdapter.Listener {
        fun onViewAllClicked(code: String, listTitle: String, listType: String, position: Int)
    }

    private val binding = TitledRecyclerViewBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        binding.recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    }

    /**
     * Each bind replaces the row's adapter, so a recycled view shows only the new list. Entries
     * that are not CalnovoBaseRecyclerItem are left out, and cards are sized to store_card_width
     * in pixels.
     */
    fun bind(list: BaseListEntity, position: Int, listener: Listener) = with(binding) {
        tvTitle.text = list.title
        tvViewAll.setText(com.audiencemedia.app2920.R.string.store_view_all)
        // Reports the list's code, title and type, and the position that was given to bind.
        tvViewAll.setOnClickListener { listener.onViewAllClicked(list.code, list.title, list.listType, position) }
        recyclerView.adapter = BaseRecyclerAdapter(
            list.items.filterIsInstance<CalnovoBaseRecyclerItem>(), list.code, list.listType, list.title, listener,
            resources.getDimensionPixelSize(com.audiencemedia.app2920.R.dimen.store_card_width)
        )
    }
}
