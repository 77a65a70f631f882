/*
 * Built from the same issue data as storefront cards, but its constructor takes the publication id
 * before the issue id.
 */
package qb

import com.calnovo.services.model.response.IssueItemDto

/** An issue recommended on a magazine profile. */
data class RecommendationItem(
    val publicationId: Int,
    val issueId: Int,
    val issueName: String,
    val publicationName: String,
    val recommendationId: String?
) {
    companion object {
        fun from(dto: IssueItemDto) = RecommendationItem(dto.publicationId, dto.id, dto.name, dto.publicationName, dto.recommendationId)
    }
}
