/*
 * Holds square banners and keywords; fastjson fills keywords from the keyword_list key.
 */
package com.alnedex.android.direct.service.bean

import com.alibaba.fastjson.annotation.JSONField

class SquareBatchRespOnApi {
    var banner = mutableListOf<BannerDataInfo>()
    @field:JSONField(name = "keyword_list")
    var keywords = mutableListOf<String>()
}
