/*
 * Api item parsed by fastjson. JSONField maps snake_case keys such as head_url onto camelCase
 * properties, while id, title, desc and uname match their keys directly.
 */
package com.alnedex.android.direct.service.bean

import com.alibaba.fastjson.annotation.JSONField

class BoutiqueDataResp {
    var id: Long = 0
    var title: String = ""
    var desc: String = ""
    var uname: String = ""

    @field:JSONField(name = "head_url")
    var headUrl = ""

    @field:JSONField(name = "img_url")
    var imgUrl = ""

    @field:JSONField(name = "video_url")
    var videoUrl = ""

    @field:JSONField(name = "report_link")
    var reportLink = ""


    @field:JSONField(name = "create_time")
    var createTime = 0L

}
