/*
 * Carries the values publishManuscript and updateManuscript copy into request keys; unset fields
 * go out as empty strings or 0.
 */
package com.alnedex.android.direct.service.api.trade

class PublishManuscriptReq {

    /**
     * 宣传话
     */
    var desc: String = ""

    /**
     * 标题
     */
    var title: String = ""

    /**
     * 出版物类型
     */
    var type: String = ""


    /**
     * 投放时间
     */
    var duration: Int = 0

    /**
     * 预期产品上线天数
     */
    var endDay: Int = 0

    /**
     *  奖励积分
     */
    var reward: Int = 0

    /**
     * 保证金积分
     */
    var deposit: Int = 0

    /**
     *  可修改次数
     */
    var modifyCount: Int = 0

    /**
     * 样例地址
     */
    var exampleUrl: String = ""

}
