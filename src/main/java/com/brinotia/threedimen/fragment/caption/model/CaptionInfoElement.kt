/*
 * Holds a caption's style ids, text and ARGB color, and prints itself as JSON.
 */
package com.brinotia.threedimen.fragment.caption.model

import com.alibaba.fastjson.JSON

/**
 * 文字信息的 数据实体
 */
class CaptionInfoElement {
    var type: Int = 0
    var fontId: Int = 0
    var animationId: Int = 0
    var bubbleId: Int = 0
    var subTitle: String = ""
    /**
     * 0xff000000 is a Long literal, and toInt keeps its bits as opaque black, which is -16777216.
     */
    var color: Int = 0xff_00_00_00.toInt()

    override fun toString(): String {
        return JSON.toJSONString(this)
    }


}
