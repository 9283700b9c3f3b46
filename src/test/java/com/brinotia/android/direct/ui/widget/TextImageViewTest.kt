package com.brinotia.android.direct.ui.widget

import android.graphics.Rect
import android.graphics.drawable.ShapeDrawable
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * TextImageView's drawable sizing: a zero side is derived from the other through the drawable's
 * own aspect ratio; with both sides zero the bounds stay empty.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TextImageViewTest {

    private fun drawable40x20() = ShapeDrawable().apply {
        intrinsicWidth = 40
        intrinsicHeight = 20
    }

    @Test
    fun missingWidthFollowsTheAspectRatio() {
        val d = drawable40x20()
        TextImageView.fitDrawableBounds(d, 0, 10)
        assertEquals(Rect(0, 0, 20, 10), d.bounds)
    }

    @Test
    fun missingHeightFollowsTheAspectRatio() {
        val d = drawable40x20()
        TextImageView.fitDrawableBounds(d, 30, 0)
        assertEquals(Rect(0, 0, 30, 15), d.bounds)
    }

    @Test
    fun bothSidesZeroLeaveEmptyBounds() {
        val d = drawable40x20()
        TextImageView.fitDrawableBounds(d, 0, 0)
        assertEquals(Rect(0, 0, 0, 0), d.bounds)
    }
}
