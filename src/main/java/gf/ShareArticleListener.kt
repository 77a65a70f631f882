/*
 * Has one method, so a lambda can handle the reader's share request.
 */
package gf

import com.calnovo.sdk.domain.model.external.ArticleInformation

/** What the reader calls when the user shares the article it shows. */
fun interface ShareArticleListener {
    fun onShareArticle(article: ArticleInformation)
}
