/*
 * Describes a mission by id, type and count, with per-stage AwardInfoBean entries and an optional
 * final one.
 */
package com.alnedex.android.direct.service.bean.user

import com.callevex.android.inner.JsonBean
import java.util.ArrayList

@JsonBean
class MissionInfoBean {

    var id: Int = 0
    var type: Int = 0
    var count: Int = 0
    var stage_award: List<AwardInfoBean> = ArrayList()
    var final_award: AwardInfoBean? = null


}
