/*
 * The tabs of the library pager.
 */
package com.calnovo.baseapplication.library.presentation.view.fragment

import androidx.annotation.StringRes
import com.audiencemedia.app2920.R

/** The library's tabs, in the order they show. */
enum class LibraryTab(@StringRes val titleId: Int) {
    /**
     * Declaration order is the pager position: ISSUES is page 0, and LibraryFragment indexes
     * values() by position.
     */
    ISSUES(R.string.library_tab_issues),
    BOOKMARKS(R.string.library_tab_bookmarks),
    DOWNLOADED(R.string.library_tab_downloaded),
    ARCHIVED(R.string.library_tab_archived)
}
