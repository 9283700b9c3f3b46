package com.alnedex.android.play.stage.core.draw.common.resource

/**
 * 操作的icon名称
 */
object OperateIconNames {
    /**
     * 添加
     */
    const val ADD = "add";

    /**
     * 删除
     */
    const val DELETE = "delete";

    /**
     * 移动
     */
    const val MOVE = "move";

    /**
     * 缩放
     */
    const val SCALE = "scale";

}
