/*
 * Builds a nine-patch TextBackground from a source URL and a parameter string, such as one made by
 * NinePatchParam.build.
 */
package com.alnedex.android.play.stage.core.draw.common.element.text

object TextBackgroundCreator {

    /**
     * 根据九宫格数据创建文字背景数据
     */
    fun createNinePatch(sourceUrl:String, sourceParam:String):TextBackground {
        val textBackground = TextBackground()
        textBackground.source_url = sourceUrl;
        textBackground.type = TextBackgroundAttr.TYPE_NINE_PATCH
        textBackground.source_param = sourceParam
        return textBackground
    }

}
