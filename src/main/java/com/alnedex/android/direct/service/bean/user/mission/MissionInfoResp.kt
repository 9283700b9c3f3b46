/*
 * Mission summary with award counts and a mission list that starts empty; maxAward is read from
 * the JSON key max_award.
 */
package com.alnedex.android.direct.service.bean.user.mission

import com.alibaba.fastjson.annotation.JSONField

class MissionInfoResp {
    var award = 0
    var pegg = 0
    @JSONField(name = "max_award")
    var maxAward: Int = 0
    var mission: List<NewMissionInfoBean> = ArrayList()
}
