/*
 * Data class for a tutorial entry; fastjson maps the class_id and image_url keys, and children
 * holds TutorialDrama items.
 */
package com.alnedex.android.direct.service.bean

import com.alibaba.fastjson.annotation.JSONField

data class Tutorials (
    var name:String = "",
    @JSONField(name = "class_id")
    var classId:Int = 0,
    @JSONField(name = "image_url")
    var imageUrl:String = "",
    var children: MutableList<TutorialDrama> = mutableListOf(),
)
