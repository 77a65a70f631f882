/*
 * Shows one storefront list's items as cards, using a story layout for StoryEntity items and an
 * issue card for everything else. Each click reports the item together with the list's code, type
 * and title, so a listener shared by several lists can tell which list the click came from.
 */
package com.calnovo.baseapplication.base.presentation.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import bb.StoryRecyclerItemSquareBinding
import com.audiencemedia.app2920.R
import eb.StoryEntity
import qa.CalnovoBaseRecyclerItem
import qb.IssueCardItem

/** The cards of one storefront list: issue cards and story cards ([StoryRecyclerItemSquareBinding]). */
class BaseRecyclerAdapter(
    private val items: List<CalnovoBaseRecyclerItem>,
    private val listCode: String,
    private val listType: String,
    private val listTitle: String,
    private val listener: Listener,
    private val cardWidth: Int = ViewGroup.LayoutParams.MATCH_PARENT
) : RecyclerView.Adapter<BaseRecyclerAdapter.Holder>() {

    interface Listener {
        fun onClickRecyclerItem(
            view: View,
            calnovoBaseRecyclerItem: CalnovoBaseRecyclerItem,
            listCode: String,
            position: Int,
            listType: String,
            listTitle: String
        )
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view)

    override fun getItemCount() = items.size

    /**
     * Anything that isn't a StoryEntity gets the issue layout, whether or not it is an
     * IssueCardItem.
     */
    override fun getItemViewType(position: Int) = if (items[position] is StoryEntity) TYPE_STORY else TYPE_ISSUE

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val inflater = LayoutInflater.from(parent.context)
        val card = if (viewType == TYPE_STORY) {
            val story = StoryRecyclerItemSquareBinding.inflate(inflater, parent, false)
            // The binding is stored in the view's tag so that onBindViewHolder can reuse it
            // without new lookups. Only story cards take cardWidth, which defaults to
            // MATCH_PARENT.
            story.root.apply {
                tag = story
                layoutParams.width = cardWidth
            }
        } else {
            inflater.inflate(R.layout.store_item_issue_card, parent, false)
        }
        return Holder(card)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        val card = holder.itemView
        // Tests the item with the same check getItemViewType uses, so a story item is always bound
        // to a card whose tag holds a StoryRecyclerItemSquareBinding.
        if (item is StoryEntity) {
            with(card.tag as StoryRecyclerItemSquareBinding) {
                storyTitle.text = item.title
                storyExcerpt.text = item.summary
                storyPublicationName.text = item.publicationName
            }
        } else if (item is IssueCardItem) {
            // Issue cards carry no binding, so their text views are found by id on every bind.
            card.findViewById<TextView>(R.id.store_card_publication).text = item.publicationName
            card.findViewById<TextView>(R.id.store_card_issue).text = item.issueName
        }
        card.setOnClickListener {
            // bindingAdapterPosition is read at click time, so it reflects moves made since
            // binding, and it is RecyclerView.NO_POSITION if the holder has left the adapter. The
            // item passed is the one captured at bind time.
            listener.onClickRecyclerItem(it, item, listCode, holder.bindingAdapterPosition, listType, listTitle)
        }
    }

    private companion object {
        const val TYPE_ISSUE = 0
        const val TYPE_STORY = 1
    }
}
