/*
 * Mutable global flag that starts as true; @JvmField exposes it as a static field.
 */
package com.alnedex.android.play.stage.core.draw.common.debug

class StageElementDrawDebug {
    companion object {
        /**
         * 舞台元素渲染调试
         */
        @JvmField
        var debug = true
    }
}
