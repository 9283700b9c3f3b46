/*
 * Tags a resource as network-fetched at construction and adds a url field alongside path.
 */
package com.callevex.android.play.resources.bean

import com.callevex.android.play.resources.type.ResourceType

/**
 * 用于标识从网络获取资源
 */
class NetworkResource: BaseResource() {

    //网络地址。若资源是从网络获取那么该字段必须填写
    var url:String = ""

    init {
        type = ResourceType.NETWORK.ordinal
    }
}
