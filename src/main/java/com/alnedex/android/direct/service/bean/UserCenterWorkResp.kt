/*
 * Response holder: fastjson fills workList from work_list and userStat from user_stat, and
 * userStat defaults to null.
 */
package com.alnedex.android.direct.service.bean

import com.alibaba.fastjson.annotation.JSONField

class UserCenterWorkResp {

    @JSONField(name = "work_list")
    var workList: List<DramaInfo> = ArrayList()

    var upack: String = ""

    @JSONField(name = "user_stat")
    var userStat: UserStatResp? = null

}
