package com.callevex.android.inner

/**
 * What the search popup shows: hint before typing, clear button while typing, the spinner, the
 * results or the failure view.
 */
enum class SearchState {
    NotStarted,
    NoInput,
    WithInput,
    Searching,
    Success,
    Fail,
    /** A found material was handed to the editor. */
    USED,
}
