/*
 * Holds the fixed negative id for the spine list's built-in square entry.
 */
package com.alnedex.android.page.stage.material.contract.action

object SpineMaterialSpecialId {
    /**
     * 方形spine
     */
    val SQUARE_SPINE = -100
}
