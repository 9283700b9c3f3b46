/*
 * Exposes two compile-time string constants, AUTO and STAY, through a companion object.
 */
package com.alnedex.android.direct.service.bean

class TimeMoveType {
    companion object{
        const val AUTO = "auto"
        const val STAY = "stay"
    }
}
