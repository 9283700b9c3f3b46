/*
 * A MaterialElement that also carries an icon URL, read from the JSON key icon_url by fastjson.
 */
package com.alnedex.android.direct.service.bean

import com.alibaba.fastjson.annotation.JSONField

open class RemoteMaterialElement(
    id : Int, name: String, type: Int, value: String )
    : MaterialElement(id,name, type,value) {
    @JSONField(name = "icon_url")
    var iconUrl: String = ""
}
