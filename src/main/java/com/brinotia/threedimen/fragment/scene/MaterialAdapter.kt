/*
 * Binds the material grid from the fragment's mDataList, creating a material holder per item and
 * reusing the fragment's single load-more holder for the footer. The footer coming into view
 * requests the next page when the selected album's cache entry says more exist. Tapping an item
 * moves the single selection, then starts or applies the material through the fragment, or opens
 * the album page for a paid, unbought item when the user is not VIP.
 */
package com.brinotia.threedimen.fragment.scene

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alnedex.android.basics.service.third.json.JsonMapUtil
import com.alnedex.android.direct.service.service.user.UserService
import com.brinotia.threedimen.ThreeDimenShowActivity
import com.brinotia.threedimen.element.ThreeDimenElementWrapper
import com.brinotia.threedimen.holder.CommomMaterialHolder
import com.callevex.android.inner.ActivityBoundViewHolder
import com.callevex.android.inner.EventReporter
import com.callevex.android.inner.LoadState
import com.callevex.android.inner.RouterCompanion
import com.callevex.android.inner.onClickFast

/**
 * Grid adapter over fragment.mDataList. The loadMoreProxy.loadMoreItem entry is the footer; every other
 * entry is a ThreeDimenElementWrapper.
 */
class MaterialAdapter(private val fragment: SceneTypeFragment) :
    RecyclerView.Adapter<ActivityBoundViewHolder<*>>() {
    /**
     * Grid position of the selected item, or -1. It is set when a selected wrapper is bound and on
     * every tap, and is used to clear the previous highlight.
     */
    var select = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ActivityBoundViewHolder<*> {
        if (viewType == SceneTypeFragment.VIEW_TYPE_LOAD_MORE) {
            // The footer always gets the one holder owned by loadMoreProxy, so at most one footer
            // entry can be shown.
            return fragment.loadMoreProxy.tipHolder
        } else {
            return CommomMaterialHolder.create(parent.context, 1, fragment)
        }
    }

    override fun onViewAttachedToWindow(holder: ActivityBoundViewHolder<*>) {
        super.onViewAttachedToWindow(holder)
        // The footer attaching is the load-more trigger. With no cache entry for albumId, hasMore
        // is false and nothing loads. The DATA_LOADING_MORE check stops a second request while one
        // is in flight, and the cached pack is passed on as the cursor.
        if (holder == fragment.loadMoreProxy.tipHolder) {
            val wrapper = fragment.mMaterialMap.get(fragment.albumId)
            val hasMore = wrapper?.hasMore ?: false
            val pack = wrapper?.pack ?: ""
            SceneTypeFragment.logger.info(" onViewAttachedToWindow albumId:" + fragment.albumId + " hasMore:" + hasMore + " pack:" + pack)
            if (hasMore && fragment.mDataList.state != LoadState.DATA_LOADING_MORE) {
                fragment.loadMoreData(pack)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        val data: Any = fragment.mDataList.items[position]
        // The shared loadMoreItem object marks the footer; every other entry is treated as a
        // material item.
        if (data == fragment.loadMoreProxy.loadMoreItem) return SceneTypeFragment.VIEW_TYPE_LOAD_MORE
        return SceneTypeFragment.VIEW_TYPE_ELE
    }

    override fun onBindViewHolder(holder: ActivityBoundViewHolder<*>, position: Int) {
        val data: Any = fragment.mDataList.items[position]
        if (data is ThreeDimenElementWrapper) {
            val ele = data
            if (ele.isSelect) {
                select = position
            }
            (holder as ActivityBoundViewHolder<Any?>).drawData(ele)
            holder.itemView.onClickFast {
                SceneTypeFragment.logger.info("=====Click item select：" + select)
                // The old index is range-checked because the list may have been replaced since it
                // was recorded, for example after switching to an album with fewer items.
                if (select > -1 && select < fragment.mDataList.items.size) {
                    (fragment.mDataList.items[select] as ThreeDimenElementWrapper).isSelect = false
                    notifyItemChanged(select)
                }
                select = position
                ele.isSelect = true
                // An item counts as paid and unbought when buyCount is 0 and price is above 0.
                // Example: price 5 and buyCount 0 sends a VIP to clickMaterialOperation and others
                // to the album page. Once the purchase event sets buyCount to 1, the last branch
                // runs instead.
                if (ele.threeDimen.buyCount == 0 && ele.threeDimen.price > 0) {
                    if (UserService.getInstance().isVip()) {
                        fragment.clickMaterialOperation(position, ele)
                    } else {
                        // 未购买的付费素材跳转到专辑页
                        RouterCompanion.router.navigate(
                            fragment.get(),
                            "/create/three_dimen/album",
                            JsonMapUtil.jsonMapOf(
                                "from_type" to 1,
                                "album_id" to ele.threeDimen.albumId,
                                "album_name" to ele.threeDimen.name,
                                "type" to 4
                            )
                        )
                    }
                } else {
                    fragment.clickMaterialOperation(position, ele)
                }
                notifyItemChanged(select)
                // The tap is reported only when the hosting activity is a ThreeDimenShowActivity.
                val eventKey = if (fragment.activity is ThreeDimenShowActivity) "Create_3D_012" else null
                if (eventKey != null) {
                    EventReporter.with(fragment.get()).report(eventKey, ele.threeDimen.name)
                }
            }

            // Returning true consumes long presses so no further long-click handling runs.
            holder.itemView.setOnLongClickListener {
                true
            }
        }
    }

    override fun getItemCount(): Int {
        return fragment.mDataList.items.size
    }
}
