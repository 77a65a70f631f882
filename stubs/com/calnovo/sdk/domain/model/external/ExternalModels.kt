// Stand-in for the reader SDK's models handed to and from the app.
package com.calnovo.sdk.domain.model.external

/** The metered paywall's call to action and message shown over an article. */
data class MeteredPaywallInfo(val cta: String, val message: String)

/** The article the reader shows when it calls back into the app. */
data class ArticleInformation(
    val id: Int,
    val issueId: Int,
    val publicationId: Int,
    val title: String,
    val publicationName: String,
    val isFeaturedArticle: Boolean
)
