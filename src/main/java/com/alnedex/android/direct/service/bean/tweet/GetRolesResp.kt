/*
 * Role list with duration figures; only averageDuration is bound to an explicit JSON key,
 * average_duration.
 */
package com.alnedex.android.direct.service.bean.tweet

import com.alibaba.fastjson.annotation.JSONField

data class GetRolesResp(
    var duration: Int = 0,
    var roles: List<TweetRole> = listOf(),
    var dataType: String = "",
    @JSONField(name = "average_duration")
    var averageDuration: Int = 0
)
