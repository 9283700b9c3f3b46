/*
 * Three integer counters that fastjson maps from work_count, dot_count and order_count, each
 * defaulting to zero.
 */
package com.alnedex.android.direct.service.bean

import com.alibaba.fastjson.annotation.JSONField

class UserStatResp {
    //用户作品数量
    @JSONField(name = "work_count") var workCount = 0

    @JSONField(name = "dot_count") var dotCount = 0

    @JSONField(name = "order_count") var orderCount = 0
}
