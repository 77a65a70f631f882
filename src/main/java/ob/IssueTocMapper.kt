/*
 * Maps a server table of contents to the app's. A null input gives null, and articles keep the
 * order the server sends.
 */
package ob

import com.calnovo.services.model.response.IssueTocDto
import nb.IssueTocList

/** Maps the content server's table of contents to the app's. */
object IssueTocMapper {
    fun transformToIssueTocList(dto: IssueTocDto?): IssueTocList? = dto?.let { toc ->
        IssueTocList(toc.issue.id, toc.articles.map { IssueTocList.Item(it.id, it.title, it.page) })
    }
}
