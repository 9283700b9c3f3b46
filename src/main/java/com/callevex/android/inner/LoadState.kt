package com.callevex.android.inner

/**
 * Loading state of a paged material list: first load, loading more, loaded with or without more
 * pages, loaded empty, or failed.
 */
enum class LoadState {
    INIT,
    DATA_LOADING_INIT,
    DATA_LOADING_MORE,
    DATA_SUCCESS_HAS_MORE,
    DATA_SUCCESS_NO_MORE,
    DATA_SUCCESS_EMPTY,
    DATA_FAIL
}
