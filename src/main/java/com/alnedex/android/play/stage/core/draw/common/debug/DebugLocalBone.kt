/*
 * Mutable global flag; @JvmField exposes it to Java as a plain static field.
 */
package com.alnedex.android.play.stage.core.draw.common.debug

class DebugLocalBone {
    companion object {
        @JvmField
        var debug = false //LocalBone 调试
    }
}
