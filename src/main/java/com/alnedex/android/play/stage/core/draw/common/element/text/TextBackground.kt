package com.alnedex.android.play.stage.core.draw.common.element.text

/**
 * Defaults to TYPE_NONE with an empty url and param. source_param uses the format that
 * NinePatchParam.build produces.
 */
class TextBackground {

    /**
     * 背景类型
     * 1 - 无文字背景设置
     * 2 - 九宫格数据
     */
    var type: Int = TextBackgroundAttr.TYPE_NONE

    /**
     * 文字背景数据的资源地址
     * 一般来说就是云端图片路径
     */
    var source_url: String = ""

    /**
     * 文字背景资源的参数配置
     * 暂时包含: <p>
     *      direct - 缩放方向 <p>
     *      margin - 边距（缩放值）<p>
     *      是字符串全型数据表示， 例如： direct=left_top;margin=10,10,10,10
     */
    var source_param: String = ""

}
