/*
 * JSON-mapped lists of interplay entries; fastjson binds them to the snake_case keys trample_list
 * and dot_list.
 */
package com.alnedex.android.direct.service.bean.bone

import com.alibaba.fastjson.annotation.JSONField

class BoneInterplay{

    @JSONField(name = "trample_list")
    var trampleList : MutableList<InterPlay> = ArrayList()
    @JSONField(name = "dot_list")
    var dotList : MutableList<InterPlay> = ArrayList()
}
