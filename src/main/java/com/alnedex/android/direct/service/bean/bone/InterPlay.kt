/*
 * Open JSON shape of one interplay entry; fastjson maps the three URL fields from snake_case keys
 * and maps id by its own name.
 */
package com.alnedex.android.direct.service.bean.bone

import com.alibaba.fastjson.annotation.JSONField

open class InterPlay{
    var id :Int = 0
    @JSONField(name = "img_url")
    var imgUrl : String = ""
    @JSONField(name = "audio_url")
    var audioUrl : String = ""
    @JSONField(name = "data_url")
    var dataUrl : String = ""
}
