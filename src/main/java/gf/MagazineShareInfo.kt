package gf

/** What sharing an issue tells. */
data class MagazineShareInfo(val issueId: Int, val issueName: String, val publicationId: Int, val publicationName: String)
