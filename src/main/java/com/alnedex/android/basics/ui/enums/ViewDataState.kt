/*
 * Load lifecycle states: initial, first or further loading, success with or without more, and
 * failure.
 */
package com.alnedex.android.basics.ui.enums

enum class ViewDataState {

    INIT,

    DATA_LOADING_INIT,
    DATA_LOADING_MORE,

    DATA_SUCCESS_HAS_MORE,
    DATA_SUCCESS_NO_MORE,

    DATA_FAIL
}
