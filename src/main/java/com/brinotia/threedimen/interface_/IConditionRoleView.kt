/*
 * Contract for a paged list view with first-page, next-page, empty, end-of-list and failure
 * states.
 */
package com.brinotia.threedimen.interface_

interface IConditionRoleView<Data> {
    /**
     * Each page carries a hasMore flag, an upack string and an id.
     */
    fun showInitData(data: Data, hasMore: Boolean, upack: String, id: Int)
    fun showMoreData(data: Data, hasMore: Boolean, upack: String, id: Int)
    fun showNoData()
    fun showNoMoreData()
    fun showFailView()
}
