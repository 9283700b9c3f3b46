/*
 * Lets an element report a single focus point as a Point.
 */
package com.alnedex.android.play.stage.core.common.element

import com.callevex.android.stage.common.graphics.Point

interface FocusableElement {
    fun queryFocusPoint(): Point
}
