/*
 * A two-Long callback that ignores its arguments and does nothing.
 */
package com.alnedex.android.page.stage.ui.bone.skin.make

internal object UploadIconNoopCallback : Function2<Long, Long, Unit> {
    override fun invoke(p1: Long, p2: Long) {
    }
}
