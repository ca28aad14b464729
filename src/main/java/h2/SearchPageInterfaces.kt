package h2

/** A list screen's page that filters its rows by a search text. */
interface SearchableFragment {
    fun search(query: String)
}

/** The host of such a page, told when the page has nothing to search in. */
interface SearchBarVisibilityListener {
    fun hideBannerIfVisible(visible: Boolean)
}
