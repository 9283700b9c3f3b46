/*
 * Turns layout measurements into TargetSize values and passes them to a wrapped collector, with
 * kind selecting how value is read. Kind 0 takes a LayoutSize in fractional pixels and rounds each
 * axis. Any other kind takes LayoutConstraints and uses their maximums. In both cases an axis
 * without a usable size becomes UndefinedDimension, and inputs that give no target are dropped
 * instead of forwarded.
 */
package com.callevex.android.inner

import kotlin.math.roundToInt

class SuspendInvoker : ValueCollector {
    val delegate: ValueCollector
    val kind: Int

    constructor(delegate: ValueCollector, kind: Int) {
        this.delegate = delegate
        this.kind = kind
    }

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                // Sizes smaller than half a pixel in either direction are not forwarded
                val size = value as LayoutSize
                var target: TargetSize? = null
                // Unspecified is checked first, so it maps to ORIGINAL instead of being filtered
                // out by the size test.
                if (size == LayoutSize.Unspecified) {
                    target = TargetSize.ORIGINAL
                } else if (size.width >= 0.5 && size.height >= 0.5) {
                    val width: Dimension = if (size.width.isFinite()) {
                        // roundToInt rounds halves up, so the smallest accepted width of 0.5
                        // becomes 1 pixel, while NaN fails the 0.5 test and is dropped.
                        PixelDimension(size.width.roundToInt())
                    } else {
                        UndefinedDimension
                    }
                    val height: Dimension = if (size.height.isFinite()) {
                        PixelDimension(size.height.roundToInt())
                    } else {
                        UndefinedDimension
                    }
                    // For example, 100.4 by infinity gives PixelDimension(100) and
                    // UndefinedDimension.
                    target = TargetSize(width, height)
                }
                if (target != null) {
                    delegate.emit(target)
                }
            }

            else -> {
                val constraints = value as LayoutConstraints
                var target: TargetSize? = null
                // Zero constraints give no target and nothing is emitted.
                if (!constraints.isZero) {
                    val width: Dimension = if (constraints.hasBoundedWidth) {
                        // Only the maximum is used, e.g. a bounded width of 1080 with an unbounded
                        // height gives PixelDimension(1080) and UndefinedDimension.
                        PixelDimension(constraints.maxWidth)
                    } else {
                        UndefinedDimension
                    }
                    val height: Dimension = if (constraints.hasBoundedHeight) {
                        PixelDimension(constraints.maxHeight)
                    } else {
                        UndefinedDimension
                    }
                    target = TargetSize(width, height)
                }
                if (target != null) {
                    delegate.emit(target)
                }
            }
        }
    }
}
