/*
 * Immutable table of contents; each item ties an article to its page.
 */
package nb

/** The table of contents of an issue: its articles in page order. */
data class IssueTocList(val issueId: Int, val items: List<Item>) {
    data class Item(val articleId: Int, val title: String, val page: Int)
}
