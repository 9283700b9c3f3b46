/*
 * Feeds a paged list of user skin resources for one skin type and skeleton into a recycler view
 * and builds swipeable rows for it. The initial load and load-more both call the resource API with
 * a page size of 10. The initial call passes an empty upack cursor, and load-more passes the
 * cursor it is given. Each result is patched with default icons and handed to the base proxy on
 * the main thread. One item operator and one swipe manager are created per proxy and shared by
 * every row holder.
 */
package com.alnedex.android.page.user.user.skin

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup

import com.alnedex.android.basics.ui.recyclerview.BasicsTypedViewHolder
import com.alnedex.android.basics.ui.recyclerview.loadmore.RecyclerViewProxy
import com.alnedex.android.basics.ui.recyclerview.loadmore.ViewHolderProvider
import com.alnedex.android.basics.ui.swipe.imp.SwipeAdapterInterface
import com.alnedex.android.basics.ui.swipe.imp.SwipeItemMangerImpl
import com.alnedex.android.direct.service.api.APIContext
import com.alnedex.android.direct.service.bean.ActionResource
import com.alnedex.android.direct.service.bean.ResourceInfo
import com.alnedex.android.page.user.R
import com.alnedex.android.page.user.user.proxy.IDefaultIconProvider

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class SkinRecyclerViewProxy(
    activity: Activity,
    private val skinListSignal: SkinListSignal,
    val defaultIconProvider: IDefaultIconProvider?
) : RecyclerViewProxy<ResourceInfo>(activity) {

    private val resourceInfoOperator = SkinItemOperator(activity, this)
    /**
     * The swipe manager refreshes the whole adapter on any change and returns the same swipe
     * layout view id for every position.
     */
    private val mItemManger = SwipeItemMangerImpl(object : SwipeAdapterInterface {

        override fun notifyDatasetChanged() {
            adapter.notifyDataSetChanged()
        }

        override fun getSwipeLayoutResourceId(position: Int): Int {
            return R.id.swipelayout
        }
    })

    private val viewHolderProvider = object : ViewHolderProvider {
        override fun provide(parent: ViewGroup): BasicsTypedViewHolder<Any> {
            // Every holder gets the same operator and swipe manager, so one instance tracks swipe
            // state across all rows; the cast fits the holder to the provider's element type.
            return UserSkinResourceViewHolder(
                    LayoutInflater.from(parent.context),
                    resourceInfoOperator,
                    getMItemManger()
            ) as BasicsTypedViewHolder<Any>
        }
    }

    override fun getViewHolderProvider(): ViewHolderProvider = viewHolderProvider

    override fun doLoadMoreData(upack: String) {
        // skin_type and skeleton_id are parsed as Int on each call, so a non-numeric value throws
        // NumberFormatException before the request is built.
        APIContext.resourceAPI().userResourceBySkeleton(
            Integer.parseInt(skinListSignal.skin_type),
            Integer.parseInt(skinListSignal.skeleton_id),
            10,
            upack
        ).onSuccess { resource: ActionResource ->
            GlobalScope.launch(Dispatchers.Main) {
                // Items without an image fall back to the default icon for their type
                for (resourceInfo in resource.list) {
                    val imgUrl = resourceInfo.img_url
                    // Only an empty URL is replaced; with no provider, or a null icon, it becomes
                    // an empty string again.
                    if (imgUrl.isEmpty()) {
                        resourceInfo.img_url = defaultIconProvider?.getIcon(resourceInfo.type.toString()) ?: ""
                    }
                }

                // The response's clear flag is forwarded with the next cursor, after the loop has
                // patched the icons.
                onLoadMoreSuccess(resource.list, resource.upack, resource.clear)
            }

        }.onFail { _: Int, _: String ->
            GlobalScope.launch(Dispatchers.Main) {
                onLoadMoreFail()
            }
        }.execute()
    }

    override fun doLoadInitData() {
        // The first page is requested with an empty cursor, and no clear flag is forwarded on
        // success.
        APIContext.resourceAPI().userResourceBySkeleton(
            Integer.parseInt(skinListSignal.skin_type),
            Integer.parseInt(skinListSignal.skeleton_id),
            10,
            ""
        ).onSuccess { resource: ActionResource ->
            GlobalScope.launch(Dispatchers.Main) {
                for (resourceInfo in resource.list) {
                    val imgUrl = resourceInfo.img_url
                    if (imgUrl.isEmpty())
                        resourceInfo.img_url = defaultIconProvider?.getIcon("${resourceInfo.type}") ?: ""
                }


                onInitDataSuccess(resource.list, resource.upack)
            }
        }.onFail { _: Int, _: String ->
            GlobalScope.launch(Dispatchers.Main) {
                // The failure code and message are dropped; only the base proxy's failure path
                // runs.
                onInitDataFail()
            }
        }.execute()
    }

    /**
     * Returns the shared swipe manager, the same one the holder factory above passes to each row.
     */
    fun getMItemManger() = mItemManger

}
