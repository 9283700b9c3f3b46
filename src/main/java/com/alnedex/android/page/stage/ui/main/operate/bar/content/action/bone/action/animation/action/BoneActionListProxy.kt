/*
 * Backs a RecyclerView of bone animation actions by flattening three source lists into one wrapper
 * list and serving it through mAdapter. The selected row is an index into that flat list.
 * Selection and deletion requests go out to a BoneActionWorker, and the worker is also handed to
 * every view holder. reloadData must run before rows can be selected, queried or deleted. Every
 * change redraws the whole list with notifyDataSetChanged.
 */
package com.alnedex.android.page.stage.ui.main.operate.bar.content.action.bone.action.animation.action

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.alnedex.android.basics.ui.recyclerview.BasicsTypedViewHolder
import com.alnedex.android.page.stage.ui.main.operate.bar.content.action.bone.action.animation.action.bean.BoneAnimationActionUiWrapper
import com.alnedex.android.page.stage.ui.main.operate.bar.content.action.bone.action.animation.view.BoneActionFillViewHolder
import com.alnedex.android.page.stage.ui.main.operate.bar.content.action.bone.action.animation.view.BoneActionViewHolder
import com.alnedex.android.play.stage.core.draw.common.element.bone.animation.animation.BoneAnimationAction

class BoneActionListProxy(
    val mWorker: BoneActionWorker
) {

    companion object {

        /**
         * Sentinel for "no row selected". Code outside the companion can read it but not reassign
         * it.
         */
        var SELECT_INDEX_NONE = -1
            private set
    }

    /**
     * Flat row order is special actions, then regular actions, then extra entries.
     */
    private val boneActionList = mutableListOf<BoneAnimationActionUiWrapper>()

    private var mSelectBoneAnimationActionIndex: Int = SELECT_INDEX_NONE

    fun isSelect(index: Int): Boolean {
        return mSelectBoneAnimationActionIndex == index
    }

    /**
     * Stores the index, then redraws every row so each holder can re-check isSelect.
     */
    fun changeSelect(index: Int, special: Boolean) {
        mSelectBoneAnimationActionIndex = index
        mAdapter.notifyDataSetChanged()
    }

    /**
     * True if any entry is not extra. For example, a list holding only extra entries gives false.
     */
    fun hasAnimation(): Boolean {
        boneActionList.forEach {
            if (!it.extra) {
                return true
            }
        }
        return false
    }


    /**
     * Each wrapper keeps its index in its source list and a listIndex equal to its flat position.
     * With 2 special, 3 regular and 1 extra, listIndex runs 0–1, 2–4, 5, and source indices run
     * 0–1, 0–2, 0.
     */
    fun reloadData(
        specialActionList: List<BoneAnimationAction>,
        boneActionList: List<BoneAnimationAction>,
        extraList: List<BoneAnimationAction>
    ) {
        this.boneActionList.clear()

        for (i in specialActionList.indices) {
            this.boneActionList.add(
                BoneAnimationActionUiWrapper(
                    specialActionList[i],
                    special = true,
                    extra = false,
                    i,
                    listIndex = this.boneActionList.size
                )
            )
        }

        for (i in boneActionList.indices) {
            this.boneActionList.add(
                BoneAnimationActionUiWrapper(
                    boneActionList[i],
                    special = false,
                    extra = false,
                    i,
                    listIndex = this.boneActionList.size
                )
            )
        }

        for (i in extraList.indices) {
            this.boneActionList.add(
                BoneAnimationActionUiWrapper(
                    extraList[i],
                    special = false,
                    extra = true,
                    i,
                    listIndex = this.boneActionList.size
                )
            )
        }

        notifyDataListChanged()
    }

    private fun notifyDataListChanged() {
        mAdapter.notifyDataSetChanged()
    }


    /**
     * An index of -1 or one past the end does nothing. Otherwise the row is removed, listIndex is
     * renumbered to match the new positions, and the removed wrapper goes to the worker. The
     * selected index itself is left unchanged.
     */
    fun tryDeleteSelect() {
        this.boneActionList.getOrNull(mSelectBoneAnimationActionIndex)?.let {
            this.boneActionList.removeAt(mSelectBoneAnimationActionIndex)
            this.boneActionList.forEachIndexed { index, boneActionUiWrapper ->
                boneActionUiWrapper.listIndex = index
            }
            notifyDataListChanged()
            mWorker.deleteItem(it)
        }

    }

    fun canDelete(): Boolean {
        return hasAnimation()
    }

    /**
     * Extra entries are never selectable. The proxy's own selected index is not changed here; that
     * is left to the worker.
     */
    fun trySelect(index: Int, autoPlay: Boolean) {
        boneActionList.getOrNull(index) ?.let {
            if (!it.extra) {
                mWorker.changeSelect(it, autoPlay)
            }
        }
    }

    fun isSelectOnFirst(): Boolean = mSelectBoneAnimationActionIndex == 0

    /**
     * False when nothing is selected, when the index is out of range, or when the selected entry
     * is extra.
     */
    fun isSelectOnAction(): Boolean = boneActionList.getOrNull(mSelectBoneAnimationActionIndex)?.extra == false

    fun isSpecialAction(index: Int): Boolean {
        // Unlike the other lookups, this indexes directly and throws for an out-of-range index.
        return boneActionList[index].special
    }

    val mAdapter: RecyclerView.Adapter<BasicsTypedViewHolder<BoneAnimationActionUiWrapper>> =
        object : RecyclerView.Adapter<BasicsTypedViewHolder<BoneAnimationActionUiWrapper>>() {
            override fun onCreateViewHolder(
                parent: ViewGroup,
                viewType: Int
            ): BasicsTypedViewHolder<BoneAnimationActionUiWrapper> {
                // getItemViewType maps extra entries to the text-button holder, and all other
                // entries to BoneActionViewHolder.
                return if (viewType == BoneAnimationFragment.VIEW_TYPE_EXTRA_TEXT_BUTTON) {
                    //  创建文字按钮
                    BoneActionFillViewHolder(
                        LayoutInflater.from(parent.context),
                        mWorker
                    )
                } else {
                    BoneActionViewHolder(
                        LayoutInflater.from(parent.context),
                        mWorker
                    )
                }
            }

            override fun getItemViewType(position: Int): Int {
                return if(boneActionList[position].extra){
                    BoneAnimationFragment.VIEW_TYPE_EXTRA_TEXT_BUTTON
                } else {
                    BoneAnimationFragment.VIEW_TYPE_BONE_ACTION
                }
            }

            override fun getItemCount(): Int  = boneActionList.size

            override fun onBindViewHolder(
                holder: BasicsTypedViewHolder<BoneAnimationActionUiWrapper>,
                position: Int
            ) {
                holder.drawDataWithIndex(boneActionList[position], position)
            }

        }
}
