/*
 * Holds the icon action names, the icon sizes and the asset path for each action. On install it
 * picks which renderer-specific icon store to set up, based on the active paint mode. Paths are
 * stored before the renderer install runs, because both stores resolve them through getInnerPath.
 */
package com.alnedex.android.play.stage.core.draw.attachment.res

import android.content.Context

import com.alnedex.android.play.stage.core.draw.common.paint.PaintArgUtil

/**
 * 图层上元素操作按钮的drawable
 */
class ElementOperateDrawables {
    companion object {
        // 元素操作图标对应的actions
        val OPERATE_ACTION_LIST: List<String> = listOf(
            OPERATE_ACTION_SCALE,
            OPERATE_ACTION_DELETE,
            OPERATE_ACTION_ADD
        )

        // 操作图标显示大小
        var OPERATE_ICON_SIZE = 60
            private set

        // 操作按压图标显示大小
        var OPERATE_ICON_PRESS_SIZE = 60
            private set

        private val operateInnerPathMap: MutableMap<String, String> = mutableMapOf()

        fun install(context: Context) {
            operateInnerPathMap[OPERATE_ACTION_SCALE] = "element_operate_icon/ic_scale_dark.png"
            operateInnerPathMap[OPERATE_ACTION_DELETE] = "element_operate_icon/ic_delete_element_dark.png"
            operateInnerPathMap[OPERATE_ACTION_ADD] = "element_operate_icon/ic_add_movement_point.png"

            // If neither mode is on, only the paths are registered.
            if (PaintArgUtil.isModeOn(PaintArgUtil.PAINT_MODE_CANVAS)) {
                CanvasElementOperateDrawables.install(context)
            } else if (PaintArgUtil.isModeOn(PaintArgUtil.PAINT_MODE_GDX)) {
                GdxElementOperateDrawables.install()
            }
        }

        fun getInnerPath(name: String): String {
            // The !! throws a NullPointerException for any name that is not registered, which
            // includes every name before install has run.
            return operateInnerPathMap[name]!!
        }

        // --------------------- 动作 ---------------------
        const val OPERATE_ACTION_SCALE = "scale"
        const val OPERATE_ACTION_DELETE = "delete"
        const val OPERATE_ACTION_ADD = "add"
    }
}
