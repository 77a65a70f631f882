/*
 * Binds each category's name into a TextView chip and reports taps with the category and its
 * position.
 */
package com.calnovo.baseapplication.home.presentation.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.audiencemedia.app2920.R
import nb.Category

/** The storefront's categories, one chip each. */
class CategoryAdapter(private val categories: List<Category>, private val listener: Listener) :
    RecyclerView.Adapter<CategoryAdapter.Holder>() {

    interface Listener {
        fun onCategoryClickedListener(category: Category, position: Int)
    }

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun getItemCount() = categories.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.store_item_category, parent, false) as TextView)

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val category = categories[position]
        holder.text.text = category.name
        // The position is read at click time rather than captured at bind, so it follows later
        // changes. It is RecyclerView.NO_POSITION (-1) when the holder has no adapter position.
        holder.text.setOnClickListener { listener.onCategoryClickedListener(category, holder.bindingAdapterPosition) }
    }
}
