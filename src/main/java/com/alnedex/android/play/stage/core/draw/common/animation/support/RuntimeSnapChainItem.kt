/*
 * Wraps a list of animation snapshots and lets neighbouring items share an end point by copying
 * one boundary snapshot onto another. Timing is left to the subclass's recomputeTime. linkFrom and
 * linkTo read first() and last(), so they throw NoSuchElementException on an empty list. Each logs
 * the centre coordinates before and after the copy.
 */
package com.alnedex.android.play.stage.core.draw.common.animation.support

import com.alnedex.android.play.stage.core.draw.common.animation.AnimationSnapshot
import com.alnedex.android.play.stage.core.draw.common.animation.AnimationSnapshotUtil
import org.slf4j.LoggerFactory

/**
 * 时间轴编辑功能 - 轨迹编辑  蓝图
 */
abstract class RuntimeSnapChainItem(
    // ============================== 核心数据 =================================
    private val snap_list: List<AnimationSnapshot>,
)
{

    companion object { private val logger = LoggerFactory.getLogger(RuntimeSnapChainItem::class.java) }

    // ================================ 核心操作 =======================================
    /**
     * 链接上一个 chain_item：将上一个的最后一个快照复制到本 item 的第一个快照（时间除外）
     */
    fun linkFrom(other: RuntimeSnapChainItem){
        logger.info("linkFrom arg:(" + snap_list.first().center_x + "," +snap_list.first().center_y + ")," + "(" + other.snap_list.last().center_x + "," +other.snap_list.last().center_y + ")")
        AnimationSnapshotUtil.copyToExceptTime( other.snap_list.last() , snap_list.first() )
        logger.info("linkFrom rst:(" + snap_list.first().center_x + "," +snap_list.first().center_y + ")," + "(" + other.snap_list.last().center_x + "," +other.snap_list.last().center_y + ")")
    }

    /**
     * 链接到下一个 chain_item：将下一个的第一个快照复制到本 item 的最后一个快照（时间除外）
     */
    fun linkTo(other: RuntimeSnapChainItem){
        logger.info("linkTo arg:(" + snap_list.last().center_x + "," +snap_list.last().center_y + ")," + "(" + other.snap_list.first().center_x + "," +other.snap_list.first().center_y + ")")
        AnimationSnapshotUtil.copyToExceptTime( other.snap_list.first() , snap_list.last() )
        logger.info("linkTo rst:(" + snap_list.last().center_x + "," +snap_list.last().center_y + ")," + "(" + other.snap_list.first().center_x + "," +other.snap_list.first().center_y + ")")
    }

    /**
     * True for two or more snapshots; the chain treats only such items as path items when choosing
     * neighbours.
     */
    fun hasPath(): Boolean {
        return snap_list.size >= 2
    }


    /**
     * The chain calls this right after a link has overwritten one of this item's boundary
     * snapshots.
     */
    abstract fun recomputeTime()

}
