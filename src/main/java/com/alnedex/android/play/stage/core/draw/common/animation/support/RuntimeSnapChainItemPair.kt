/*
 * Holds the path items found before and after a position.
 */
package com.alnedex.android.play.stage.core.draw.common.animation.support

class RuntimeSnapChainItemPair(
    // 前面一个
    var left: RuntimeSnapChainItem,
    // 后面一个
    var right: RuntimeSnapChainItem
)
