package com.callevex.android.play.resources.bean

import com.callevex.android.play.resources.type.ResourceType

/**
 * 用于描述资源
 */
open class BaseResource {

    //资源类型,资源类型必须为{@ResourceType}中的一种
    var type: Int = ResourceType.UNSET.ordinal

    //用户自定制字段
    var format: String = ""

    //资源定位路径
    var path: String = ""

}
