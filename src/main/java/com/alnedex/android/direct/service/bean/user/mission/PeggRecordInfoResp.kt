/*
 * A pack string, a type defaulting to 1 and a record list read from the JSON key p_list.
 */
package com.alnedex.android.direct.service.bean.user.mission

import com.alibaba.fastjson.annotation.JSONField

class PeggRecordInfoResp {
    var pack: String = ""
    var type  = 1
    @JSONField(name = "p_list")
    var pList: List<PeggRecordBean> = ArrayList()
}
