/*
 * Stores named TimeInterval lists in a caller-supplied map and turns a time tick into listener
 * calls: onTime invokes onStart once, then onHit for each stored name with isLast false.
 */
package com.alnedex.android.play.stage.core.draw.common.support.time

import com.callevex.android.stage.common.graphics.TimeInterval

import org.slf4j.LoggerFactory

/**
 * 存在不同名字的时间轴的情况下, 区分, 通过名字区分
 * 不关注是否重复
 */
abstract class TimeIntervalHelper(private val map: MutableMap<String, List<TimeInterval>>) : TimeIntervalHitListener {
    private val logger = LoggerFactory.getLogger(TimeIntervalHelper::class.java)

    fun update(name: String, timeIntervalList: List<TimeInterval>) {
        map.put(name, timeIntervalList)
        logger.info("update name:${name}, time:${timeIntervalList}")
    }

    /**
     * 相对时间
     * @param time 相对时间
     */
    fun onTime(time: Float) {
        // onStart fires even when the map holds no names.
        onStart()
        map.entries.forEach { item ->
            onHit(
                item.key,
                time,
                false
            )
        }
    }
}
