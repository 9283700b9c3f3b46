package com.alnedex.android.direct.service.bean

/**
 * 上传活动信息实体类
 *
 */
class PublishMissionInfo {
    /**
     * 奖励数量
     */
    var award : Int=0
    /**
     * 反馈消息
     */
    var msg : String =""
}
