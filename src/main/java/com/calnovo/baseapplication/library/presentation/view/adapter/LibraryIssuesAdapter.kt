/*
 * Binds a fixed list of held issues to rows. The selection lives with the caller and is read per
 * row through isSelected, so the caller must notify the adapter when it changes. Clicks are passed
 * whole to onClick.
 */
package com.calnovo.baseapplication.library.presentation.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import bb.ItemLibraryPublicationIssuesBinding
import com.audiencemedia.app2920.R
import com.calnovo.sdk.IssueLibrary.HeldIssue

/** Rows of one library tab; a selected row is highlighted, and a click toggles its selection. */
class LibraryIssuesAdapter(
    private val issues: List<HeldIssue>,
    private val isSelected: (Int) -> Boolean,
    private val onClick: (HeldIssue) -> Unit
) : RecyclerView.Adapter<LibraryIssuesAdapter.Holder>() {

    class Holder(val binding: ItemLibraryPublicationIssuesBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount() = issues.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(ItemLibraryPublicationIssuesBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val issue = issues[position]
        with(holder.binding) {
            tvPublicationName.text = issue.publicationName
            tvIssueName.text = issue.issueName
            // isSelected is asked with the issue id, not the row position.
            root.isActivated = isSelected(issue.issueId)
            // A background of 0 clears the highlight on a recycled row that was selected before.
            root.setBackgroundResource(if (root.isActivated) R.color.library_selected_row else 0)
            root.setOnClickListener { onClick(issue) }
        }
    }
}
