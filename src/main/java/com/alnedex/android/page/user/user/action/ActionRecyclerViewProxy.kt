/*
 * Loads one user's resources for a single action type and skeleton id, page by page, into a list
 * whose rows can be swiped. The first load sends an empty paging cursor, and each later load sends
 * the cursor from the previous response. Both paths give items with an empty image URL a default
 * icon, then report to the base class on the main thread. One swipe manager is shared by every
 * view holder the provider creates, so swipe state spans all rows.
 */
package com.alnedex.android.page.user.user.action

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import com.alnedex.android.basics.ui.recyclerview.BasicsTypedViewHolder
import com.alnedex.android.basics.ui.recyclerview.loadmore.RecyclerViewProxy
import com.alnedex.android.basics.ui.recyclerview.loadmore.ViewHolderProvider
import com.alnedex.android.basics.ui.swipe.imp.SwipeAdapterInterface
import com.alnedex.android.basics.ui.swipe.imp.SwipeItemMangerImpl
import com.alnedex.android.direct.service.api.APIContext
import com.alnedex.android.direct.service.bean.ResourceInfo
import com.alnedex.android.page.user.R
import com.alnedex.android.page.user.user.proxy.IDefaultIconProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ActionRecyclerViewProxy(
    activity: Activity,
    private val actionListSignal: ActionListSignal,
    private val defaultIconProvider: IDefaultIconProvider?
) : RecyclerViewProxy<ResourceInfo>(activity) {

    private val actionItemOperator = ActionItemOperator(activity, this)

    /**
     * Shared by all rows; a dataset-change request from it refreshes the whole adapter, and every
     * row's swipe layout is found under the same view id.
     */
    val mItemManger = SwipeItemMangerImpl(object:SwipeAdapterInterface{
        override fun notifyDatasetChanged() {
            adapter.notifyDataSetChanged()
        }

        override fun getSwipeLayoutResourceId(position: Int): Int {
            return R.id.swipelayout
        }
    })

    private val viewHolderProvider: ViewHolderProvider = object : ViewHolderProvider {
        override fun provide(parent: ViewGroup): BasicsTypedViewHolder<Any> {
            return ResourceViewHolder(
                LayoutInflater.from(parent.context),
                actionItemOperator,
                mItemManger
            )
        }
    }

    override fun getViewHolderProvider(): ViewHolderProvider = viewHolderProvider

    /**
     * upack is the paging cursor returned by the previous response; each page asks for 10 items.
     */
    override fun doLoadMoreData(upack: String) {
        APIContext.resourceAPI()
            .userResourceBySkeleton(
                actionListSignal.action_type.toInt(),
                actionListSignal.skeleton_id.toInt(),
                10,
                upack
            ).onSuccess {
                // The item updates and base-class callbacks run on the Main dispatcher, so the
                // list is changed on the main thread.
                GlobalScope.launch(Dispatchers.Main) {
                    it.list.forEach { item ->
                        if (item.img_url.isEmpty()) {
                            // An empty URL is replaced with the icon for this skeleton; with no
                            // provider, or a null icon, it stays an empty string.
                            item.img_url = defaultIconProvider?.getIcon(actionListSignal.skeleton_id)
                                ?: ""
                        }
                    }
                    // Passes the next cursor and the response's clear flag along with the page.
                    onLoadMoreSuccess(it.list, it.upack, it.clear)
                }
            }.onFail { _, _ ->
                GlobalScope.launch(Dispatchers.Main) {
                    onLoadMoreFail()
                }
            }.execute()
    }

    /**
     * The first page sends an empty cursor and the same page size of 10; its success callback gets
     * no clear flag.
     */
    override fun doLoadInitData() {
        APIContext.resourceAPI()
            .userResourceBySkeleton(
                actionListSignal.action_type.toInt(),
                actionListSignal.skeleton_id.toInt(),
                10,
                ""
            ).onSuccess {
                GlobalScope.launch(Dispatchers.Main) {
                    it.list.forEach { item ->
                        if (item.img_url.isEmpty()) {
                            item.img_url = defaultIconProvider?.getIcon(actionListSignal.skeleton_id)
                                ?: ""
                        }
                    }
                    onInitDataSuccess(it.list, it.upack)
                }
            }.onFail { _, _ ->
                GlobalScope.launch(Dispatchers.Main) {
                    // The failure's arguments are ignored and only the failure itself is reported.
                    onInitDataFail()
                }
            }.execute()
    }

}
