/*
 * Lays out the storefront as a vertical list of rows, one for each entity kept from values. Banner
 * and category rows become horizontal RecyclerViews with their own adapters, and every other list
 * type becomes a BaseTitledRecyclerView. Category rows are dropped unless hasCategoryList is set,
 * and every position refers to that filtered list.
 */
package com.calnovo.baseapplication.home.presentation.view.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calnovo.baseapplication.home.presentation.view.custom.BaseTitledRecyclerView
import eb.BannerItem
import eb.StoryBanner
import nb.Category
import qa.BaseListEntity

/**
 * The storefront's rows: banners, categories (only when [hasCategoryList]) and titled card lists.
 * Story banners go to [storyBannerAdapterListener], other banners to [bannerAdapterListener].
 */
class StorefrontAdapter(
    private val context: Context,
    private val values: List<BaseListEntity>,
    private val bannerAdapterListener: BannerAdapter.Listener,
    private val storyBannerAdapterListener: BannerAdapter.Listener,
    private val baseListAdapterListener: BaseTitledRecyclerView.Listener,
    private val categoryListAdapterListener: CategoryAdapter.Listener,
    private val hasCategoryList: Boolean
) : RecyclerView.Adapter<StorefrontAdapter.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * The filter runs again on every access. For example, [banner, category, list] without
     * hasCategoryList gives [banner, list], so position 1 is the list.
     */
    private val rows get() = values.filter { hasCategoryList || it.listType != BaseListEntity.TYPE_CATEGORY }

    override fun getItemCount() = rows.size

    /**
     * Unknown list types fall through to TYPE_LIST and render as titled card lists.
     */
    override fun getItemViewType(position: Int) = when (rows[position].listType) {
        BaseListEntity.TYPE_BANNER -> TYPE_BANNERS
        BaseListEntity.TYPE_CATEGORY -> TYPE_CATEGORIES
        else -> TYPE_LIST
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        // Banner rows and category rows create the same plain horizontal RecyclerView; which
        // adapter it gets is chosen at bind time.
        val row = if (viewType == TYPE_LIST) BaseTitledRecyclerView(context) else RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        }
        // Rows span the full width and take the height of their content.
        row.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return Holder(row)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val row = rows[position]
        // The filtered position is passed on, and it is the position the titled row reports when
        // "view all" is tapped.
        when (val view = holder.itemView) {
            is BaseTitledRecyclerView -> view.bind(row, position, baseListAdapterListener)
            is RecyclerView -> view.adapter = if (row.listType == BaseListEntity.TYPE_BANNER) {
                // filterIsInstance drops any item in a banner row that is not a BannerItem.
                BannerAdapter(row.items.filterIsInstance<BannerItem>(), object : BannerAdapter.Listener {
                    override fun onBannerClickedListener(bannerItem: BannerItem) =
                        (if (bannerItem is StoryBanner) storyBannerAdapterListener else bannerAdapterListener)
                            .onBannerClickedListener(bannerItem)
                })
            } else {
                // Any other row that reaches a plain RecyclerView is a category row, filtered down
                // to its Category items.
                CategoryAdapter(row.items.filterIsInstance<Category>(), categoryListAdapterListener)
            }
        }
    }

    private companion object {
        const val TYPE_BANNERS = 0
        const val TYPE_CATEGORIES = 1
        const val TYPE_LIST = 2
    }
}
