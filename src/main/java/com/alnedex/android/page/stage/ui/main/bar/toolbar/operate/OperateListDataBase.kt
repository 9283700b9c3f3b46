/*
 * Holds a fixed catalog: three tab items, the subsets shown for ordinary elements and for
 * HuoChaiRenElement, and the operations each tab lists. The labels are read through ResourcesUtil
 * once, when the companion is first initialized, so they keep the text that was current at that
 * moment.
 */
package com.alnedex.android.page.stage.ui.main.bar.toolbar.operate

import com.alnedex.android.basics.appcompat.util.ResourcesUtil
import com.alnedex.android.page.stage.R
import com.alnedex.android.page.stage.model.TabItem

class OperateListDataBase {

    companion object{
        /**
         * Each tab takes a distinct number (20, 21, 22); keep these unique so the tabs' numeric
         * ids stay distinct.
         */
        val TAB_ITEM_MOVE_ACTION = TabItem(
            ElementOperateTypes.MOVE_ACTION, ResourcesUtil.getString(com.alnedex.android.page.stage.R.string.path_move), 20
        )
        val TAB_ITEM_STAY_TIME = TabItem(
            ElementOperateTypes.STAY_TIME, ResourcesUtil.getString(com.alnedex.android.page.stage.R.string.material_order), 21
        )
        val TAB_ITEM_BONE_ANIMATION = TabItem(
            ElementOperateTypes.BONE_ANIMATION, ResourcesUtil.getString(R.string.bone_action), 22
        )

        /**
         * This list holds every tab a page fragment is built for. The two lists below should only
         * contain items from here, or the pager's fragment lookup fails.
         */
        val elementAllTabList: List<TabItem> = listOf(
            TAB_ITEM_MOVE_ACTION, TAB_ITEM_STAY_TIME,
            TAB_ITEM_BONE_ANIMATION
        )
        val elementTabCommonList: List<TabItem> = listOf(TAB_ITEM_MOVE_ACTION, TAB_ITEM_STAY_TIME)
        val boneElementTabList: List<TabItem> = listOf(TAB_ITEM_STAY_TIME, TAB_ITEM_BONE_ANIMATION)

        /**
         * The map is keyed by tab type. Stay time maps to an empty list because its tab shows the
         * time-setting page instead of a list.
         */
        private val operateItemListMap: Map<String, List<ElementOperateItem>> = mapOf(
            ElementOperateTypes.MOVE_ACTION to listOf(
                ElementOperateItem(ElementOperateIds.RAW_MOVE_PATH,
                    ResourcesUtil.getString(R.string.freedom_path),R.drawable.ic_show_chart_black_24dp
                    ),
                ElementOperateItem(ElementOperateIds.CLEAR_MOVE_PATH,
                    ResourcesUtil.getString(R.string.cancel_path),R.drawable.ic_cancel_black_24dp
                )
            ),
            ElementOperateTypes.STAY_TIME to emptyList(),
            ElementOperateTypes.BONE_ANIMATION to listOf(
                ElementOperateItem(ElementOperateIds.EDIT_BONE_ANIMATION,
                    ResourcesUtil.getString(R.string.edit_action),R.drawable.ic_show_chart_black_24dp
                    ),
                ElementOperateItem(ElementOperateIds.EDIT_BONE_ANIMATION_COLOR,
                    ResourcesUtil.getString(R.string.edit_color),R.drawable.ic_color_lens_black_24dp
                    ),
            )
        )

        /**
         * An unknown type gives an empty list rather than null.
         */
        fun getItemList(type:String) = operateItemListMap[type] ?: emptyList()
    }
}
