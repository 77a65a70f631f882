/*
 * Shows a fixed list of libraries in a RecyclerView, one row per item with its name and licence
 * text.
 */
package oc

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import bb.ViewThirdPartyLibraryItemBinding
import pc.ThirdPartyLicenseItem

class ThirdPartyLibrariesAdapter(private val items: List<ThirdPartyLicenseItem>) :
    RecyclerView.Adapter<ThirdPartyLibrariesAdapter.Holder>() {

    class Holder(val binding: ViewThirdPartyLibraryItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(ViewThirdPartyLibraryItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        /**
         * Rows are recycled, so both texts are set on every bind.
         */
        holder.binding.viewThirdPartyLibraryItemNameTv.text = items[position].name
        holder.binding.viewThirdPartyLibraryItemLicenseTv.text = items[position].license
    }

    override fun getItemCount() = items.size
}
