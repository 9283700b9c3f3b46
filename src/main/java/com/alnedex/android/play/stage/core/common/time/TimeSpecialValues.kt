/*
 * Holds a shared negative integer marker for a special end time.
 */
package com.alnedex.android.play.stage.core.common.time

object TimeSpecialValues {

    /**
     * 结束时间为"永久"时使用的特殊值
     */
    const val END_TIME_FOREVER = -10


}
