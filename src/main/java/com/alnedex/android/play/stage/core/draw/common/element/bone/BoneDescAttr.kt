/*
 * Plain mutable attribute holder for a bone; every field defaults to 0, which matches none of the
 * codes defined in BoneDescAttributeValues.
 */
package com.alnedex.android.play.stage.core.draw.common.element.bone

open class BoneDescAttr {
    /**
     * 骨骼id
     */
    var id: Long = 0
    /**
     * 是否支持换色 1.支持 2.不支持
     */
    var support_color: Int = 0
    /**
     * 支持自定义肤色
     */
    var support_custom_skin: Int = 0
    var support_action_extraction: Int = 0
    /**
     * 价格
     */
    var price: Int = 0
}
