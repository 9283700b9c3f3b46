/*
 * Holds one named step's fixed weight and its changeable progress fraction.
 */
package com.callevex.android.library.util

class StepItem(val name: String, val weight: Float, var progress: Float) {
}
