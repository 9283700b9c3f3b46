/*
 * A (Long, Long) -> Unit callback that ignores both values and does nothing.
 */
package com.alnedex.android.page.stage.ui.main.operate.bar.content.action.bone.action.animation.action.frame.ui

internal object NoOpLongPair : (Long, Long) -> Unit {

    override fun invoke(p1: Long, p2: Long) {
    }
}
