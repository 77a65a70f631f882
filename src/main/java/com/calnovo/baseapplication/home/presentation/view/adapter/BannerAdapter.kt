/*
 * Binds each banner's title into a TextView card and reports a tapped card's banner to the
 * listener given at construction.
 */
package com.calnovo.baseapplication.home.presentation.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.audiencemedia.app2920.R
import eb.BannerItem

/** The storefront's banners, one card each. */
class BannerAdapter(private val banners: List<BannerItem>, private val listener: Listener) :
    RecyclerView.Adapter<BannerAdapter.Holder>() {

    interface Listener {
        fun onBannerClickedListener(bannerItem: BannerItem)
    }

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun getItemCount() = banners.size

    /**
     * The root of store_item_banner must be a TextView, or the cast throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.store_item_banner, parent, false) as TextView)

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val banner = banners[position]
        holder.text.text = banner.title
        // The click lambda captures the banner from this bind, so a recycled holder reports
        // whatever it was last bound to.
        holder.text.setOnClickListener { listener.onBannerClickedListener(banner) }
    }
}
