/*
 * Mutable @JsonBean record holding an Int type that defaults to 1, a url string, and a list of raw
 * JSONObject values.
 */
package com.alnedex.android.direct.service.bean.user

import com.alibaba.fastjson.JSONObject
import com.callevex.android.inner.JsonBean
import java.util.ArrayList

@JsonBean
class AwardBean {

    var type: Int = 1
    var url: String = ""
    var value: List<JSONObject> = ArrayList()
}
