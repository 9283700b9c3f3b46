/*
 * Lists the modes for realtime drawing; the deprecated drawRealTime always passes NORMAL.
 */
package com.alnedex.android.play.stage.core.common.draw.state

enum class RealtimeDrawState {
    NORMAL,
    // 属性编辑
    // 或操作预览
    EDIT_ACTION
}
