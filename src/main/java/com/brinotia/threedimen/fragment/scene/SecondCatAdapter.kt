/*
 * Binds the horizontal second-category row from the fragment's mSecondCateList. A tap moves the
 * single highlight and sets the fragment's albumId and style. It then asks the fragment to show
 * cached items or load them, scrolls the row toward the tapped entry and reports the tap under a
 * key chosen by the fragment's catId.
 */
package com.brinotia.threedimen.fragment.scene

import android.app.Activity
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brinotia.threedimen.holder.RoleSecondCateHolder
import com.callevex.android.inner.ActivityProvider
import com.callevex.android.inner.EventReporter
import com.callevex.android.inner.onClickFast

class SecondCatAdapter(
    private val fragment: SceneTypeFragment,
    private val catLayoutManager: CatLayoutManager
) :
    RecyclerView.Adapter<RoleSecondCateHolder>() {
    /**
     * Position of the highlighted category, or -1. It is learned from the isSelect flag during
     * binding, so after refreshSecondCatUi marks the first entry it becomes 0 on rebind.
     */
    var select = -1
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RoleSecondCateHolder {
        // fragment.context must implement ActivityProvider, otherwise this cast throws.
        return RoleSecondCateHolder.create(parent.context, fragment.context as ActivityProvider)
    }

    override fun onBindViewHolder(holder: RoleSecondCateHolder, position: Int) {
        val one = fragment.mSecondCateList[position]
        if (one.isSelect) {
            select = position
        }
        holder.drawData(one)

        holder.itemView.onClickFast {
            // The previous entry is unflagged and rebound so only one highlight remains.
            if (select > -1) {
                fragment.mSecondCateList[select].isSelect = false
                notifyItemChanged(select)
            }
            select = position
            one.isSelect = true
            // albumId must change before clickSecondCategoryOperation, which reads it, and before
            // any reply arrives, since replies for other ids are dropped.
            fragment.albumId = one.catId
            fragment.style = one.name
            fragment.clickSecondCategoryOperation(position)
            notifyItemChanged(select)
            // CatLayoutManager ignores the state argument, so a new RecyclerView.State is enough.
            catLayoutManager.smoothScrollToPosition(fragment.secondCatRv, RecyclerView.State(), position)
            // catId 1, the album-based tab, reports under a different key from the other tabs.
            if (fragment.catId == 1) {
                EventReporter.with(fragment.get()).report("Create_3D_1322", one.name)
                SceneTypeFragment.logger.info("已上报友盟，key：Create_3D_1322，name：" + one.name)
            } else {
                EventReporter.with(fragment.get()).report("Create_3D_1312", one.name)
                SceneTypeFragment.logger.info("已上报友盟，key：Create_3D_1312，name：" + one.name)
            }
        }
    }

    override fun getItemCount(): Int {
        return fragment.mSecondCateList.size
    }
}
