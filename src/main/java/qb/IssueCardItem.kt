/*
 * A storefront issue card built from server issue data. toIssueView passes all its fields, the
 * recommendation id included, to the magazine profile.
 */
package qb

import com.calnovo.services.model.response.IssueItemDto
import qa.CalnovoBaseRecyclerItem

/** An issue card; [recommendationId] is set on cards of a recommendation list. */
data class IssueCardItem(
    override val issueId: Int,
    override val publicationId: Int,
    val issueName: String,
    val publicationName: String,
    val recommendationId: String? = null
) : CalnovoBaseRecyclerItem {

    fun toIssueView() = IssueView(issueId, publicationId, issueName, publicationName, recommendationId)

    companion object {
        // The DTO's id becomes [issueId].
        fun from(dto: IssueItemDto) = IssueCardItem(dto.id, dto.publicationId, dto.name, dto.publicationName, dto.recommendationId)
    }
}
