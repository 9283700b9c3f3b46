/*
 * Record mixing fastjson-renamed iconUrl and preUrl with directly named fields, and rules may
 * contain null entries.
 */
package com.alnedex.android.direct.service.bean

import com.alibaba.fastjson.annotation.JSONField

class LifeLong {

    @JSONField(name = "icon_url")
    var iconUrl: String = ""
    var limit_hint: String = ""

    @JSONField(name = "pre_url")
    var preUrl: String = ""
    var title: String = ""
    var rules: List<String?> = ArrayList()
}
