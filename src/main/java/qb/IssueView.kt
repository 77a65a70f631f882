package qb

import java.io.Serializable

/**
 * The issue a magazine profile shows. Only [issueId] is required: the profile loads the rest, so
 * [publicationId] may be 0 when the caller does not know it.
 */
data class IssueView(
    val issueId: Int,
    val publicationId: Int,
    val issueName: String?,
    val publicationName: String?,
    val recommendationId: String?
) : Serializable
