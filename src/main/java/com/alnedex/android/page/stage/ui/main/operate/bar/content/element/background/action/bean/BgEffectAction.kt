/*
 * String keys for background movement and scale effects; BgEffectItemDataProvider uses each key as
 * both an item's name and its action.
 */
package com.alnedex.android.page.stage.ui.main.operate.bar.content.element.background.action.bean

object BgEffectAction {

    const val MOVE_LEFT = "move_left"
    const val MOVE_RIGHT = "move_right"
    const val MOVE_UP = "move_up"
    const val MOVE_DOWN = "move_down"
    const val MOVE_NONE = "move_none"
    const val SCALE_ZOOM_UP = "scale_zoom_up"
    const val SCALE_ZOOM_DOWN = "scale_zoom_down"
    const val SCALE_NONE = "scale_none"

}
