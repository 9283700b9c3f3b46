/*
 * One mission entry with id, title, completion, condition, award, icon and link and execute URLs,
 * all with defaults.
 */
package com.alnedex.android.direct.service.bean.user.mission

class NewMissionInfoBean {
    var mid: Long = 0 //任务ID
    var name: String = "" //任务标题
    var complete: Int = 0 //任务完成状态
    var type = 0
    var condition: Int = 0 //任务最大完成度
    var award: Int = 0 //任务最大积分奖励
    var icon: String = ""
    var linkUrl: String = ""
    var executeUrl: String = ""
}
