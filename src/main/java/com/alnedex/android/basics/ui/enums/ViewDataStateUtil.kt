/*
 * Predicates that group ViewDataState values.
 */
package com.alnedex.android.basics.ui.enums

class ViewDataStateUtil {

    companion object {

        /**
         * True for both the first-load and load-more states.
         */
        fun isLoading(state: ViewDataState): Boolean {
            return (state == ViewDataState.DATA_LOADING_INIT || state == ViewDataState.DATA_LOADING_MORE)
        }

        /**
         * Only DATA_SUCCESS_NO_MORE counts; DATA_FAIL and INIT return false.
         */
        fun noMore(state: ViewDataState): Boolean {
            return (state == ViewDataState.DATA_SUCCESS_NO_MORE)
        }

    }

}
