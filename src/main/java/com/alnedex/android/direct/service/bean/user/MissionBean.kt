/*
 * Combines mission info, today's task, a list of award draws and a final draw; only the award list
 * starts non-null.
 */
package com.alnedex.android.direct.service.bean.user

import com.callevex.android.inner.JsonBean
import java.util.ArrayList

@JsonBean
class MissionBean {

    var mission_info: MissionInfoBean? = null
    var today_task: TodayExcutekBean? = null
    var award: List<AwardDrawBean> = ArrayList()
    var final: AwardDrawBean? = null

}
