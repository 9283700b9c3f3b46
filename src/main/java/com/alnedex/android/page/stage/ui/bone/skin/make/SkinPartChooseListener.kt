/*
 * Callback contract for edits to one skin part, named by its place string: reset it, clear its
 * image, replace it with a local file or a chosen part, or set its color.
 */
package com.alnedex.android.page.stage.ui.bone.skin.make

import com.alnedex.android.play.stage.core.draw.common.element.bone.skin.SkinPartDesc
import com.syneren.android.util.LocalFileDesc

interface SkinPartChooseListener {

    /**
     * 重置皮肤部位
     */
    fun onResetSkinPart(place: String)

    /**
     * 清空皮肤部位图片
     */
    fun onClearSkinPart(place: String)

    /**
     * 更换本地图片文件到皮肤部位
     */
    fun onChooseSkinPartImageFile(place: String, imageFile: LocalFileDesc)

    /**
     * 更换皮肤部位为选中的皮肤部件
     */
    fun onChooseSkinPart(place: String, skinPartDesc: SkinPartDesc)

    /**
     * 更改皮肤部位的色值
     */
    fun onChangeSkinPartColor(place: String, color: Int)
}
