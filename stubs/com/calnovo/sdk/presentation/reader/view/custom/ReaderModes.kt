// Stand-in for the reader SDK's reading and auto-delete modes.
package com.calnovo.sdk.presentation.reader.view.custom

/** How the reader shows an issue; [value] is what preferences store. */
enum class ReadMode(val value: Int) { PDF(0), TEXT(1) }

/** How long downloaded issues are kept before the reader deletes them. */
enum class AutoDeleteMode { NEVER, WEEK, MONTH }
