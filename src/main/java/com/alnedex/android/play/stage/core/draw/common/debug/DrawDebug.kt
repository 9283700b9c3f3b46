/*
 * Declared as val false, so this flag cannot be switched at runtime.
 */
package com.alnedex.android.play.stage.core.draw.common.debug

class DrawDebug {
    companion object {
        @JvmField
        val debug = false
    }
}
