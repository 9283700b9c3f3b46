/*
 * Supplies a mutable map of TimeInterval lists keyed by timeline name.
 */
package com.alnedex.android.play.stage.core.draw.common.support.time

import com.callevex.android.stage.common.graphics.TimeInterval

interface TimeIntervalMapProvider {
    /**
     * 通过name区分
     */
    fun queryTimeIntervalMap():  MutableMap<String, List<TimeInterval>>
}
