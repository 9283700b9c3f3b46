/*
 * Holds a mutable start and end time; the no-arg constructor sets both to zero.
 */
package com.callevex.android.stage.common.graphics

class TimeInterval(var start_time: Float, var end_time: Float) {

    constructor(): this(0f,0f)

    override fun toString(): String {
        return "(start_time=$start_time, end_time=$end_time)"
    }

}
