/*
 * Response with two integers, which fastjson reads from the keys phone_gift and way_count.
 */
package com.alnedex.android.direct.service.bean

import com.alibaba.fastjson.annotation.JSONField

class PhoneShellGiftRespOnApi {
    @JSONField(name = "phone_gift")
    var phoneGift: Int = 0

    @JSONField(name = "way_count")
    var wayCount: Int = 0
}
