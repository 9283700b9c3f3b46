/*
 * Contract for a paged list view with first-page, next-page, empty, end-of-list and failure
 * states.
 */
package com.brinotia.threedimen.interface_

interface IConditionView<Data> {
    fun showInitData(data: Data, hasMore: Boolean, upack: String)
    fun showMoreData(data: Data, hasMore: Boolean, upack: String)
    fun showNoData()
    fun showNoMoreData()
    fun showFailView()
}
