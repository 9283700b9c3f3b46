/*
 * Callback that receives the weighted overall progress each time it is recomputed.
 */
package com.callevex.android.library.util

interface StepListener {
    fun onProgressChanged(progress: Float)
}
