/*
 * A skin content record that adds the list of its skin parts to the router's header fields.
 */
package com.alnedex.android.play.stage.core.draw.common.element.bone.skin

import com.alibaba.fastjson.annotation.JSONField

class SkinContentDesc : SkinContentDescRouter() {

    @JSONField(name = "skin_part_desc_list")
    var skinPartDescList = mutableListOf<SkinPartDesc>()
}
