/*
 * Supplies two fixed lists of BgEffectItem, one for movement (none, left, right) and one for scale
 * (none, zoom up, zoom down). Each item uses its action key as its name.
 */
package com.alnedex.android.page.stage.ui.main.operate.bar.content.element.background.action.bean

import com.alnedex.android.page.stage.R

class BgEffectItemDataProvider {

    companion object {
        private val NONE = BgEffectItem(
            BgEffectAction.MOVE_NONE, BgEffectAction.MOVE_NONE,
            R.mipmap.ic_bg_move_none
        )

        private val MOVE_LEFT = BgEffectItem(
            BgEffectAction.MOVE_LEFT, BgEffectAction.MOVE_LEFT,
            R.mipmap.ic_bg_move_left
        )

        private val MOVE_RIGHT = BgEffectItem(
            BgEffectAction.MOVE_RIGHT, BgEffectAction.MOVE_RIGHT,
            R.mipmap.ic_bg_move_right
        )

        /**
         * Each call to queryEffectItemList returns this same list, and item fields are var, so a
         * change made to an item by one caller is seen by every other caller.
         */
        private val bgEffectItemList = listOf(
            NONE, MOVE_LEFT, MOVE_RIGHT
        )

        fun queryEffectItemList(): List<BgEffectItem> {
            return bgEffectItemList
        }

        fun queryScaleEffectItemList(): List<BgEffectItem> {
            return bgScaleEffectList
        }

        /**
         * Companion properties are set up in declaration order before any companion function can
         * run, so queryScaleEffectItemList never sees this list unset.
         */
        private val bgScaleEffectList = listOf(
            BgEffectItem(BgEffectAction.SCALE_NONE, BgEffectAction.SCALE_NONE,
                R.mipmap.ic_scene_effect_none),
            BgEffectItem(BgEffectAction.SCALE_ZOOM_UP, BgEffectAction.SCALE_ZOOM_UP,
                R.mipmap.ic_scene_effect_zoom_up),
            BgEffectItem(BgEffectAction.SCALE_ZOOM_DOWN, BgEffectAction.SCALE_ZOOM_DOWN,
                R.mipmap.ic_scene_effect_zoom_down)
        )
    }

}
