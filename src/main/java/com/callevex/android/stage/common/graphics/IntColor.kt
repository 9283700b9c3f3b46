package com.callevex.android.stage.common.graphics

/**
 * A color as one ARGB int, as Color.parseColor gives it.
 */
class IntColor(val value: Int)
