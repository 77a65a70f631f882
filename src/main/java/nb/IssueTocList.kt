package nb

/** The table of contents of an issue: its articles in page order. */
data class IssueTocList(val issueId: Int, val publicationId: Int, val issueName: String, val items: List<Item>) {
    data class Item(val articleId: Int, val title: String, val summary: String, val page: Int)
}
