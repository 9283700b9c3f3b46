/*
 * Mutable @JsonBean holder for two sets of title, subtitle, image and button text, plus a hint,
 * icon, award url and raw JSONObject award info.
 */
package com.alnedex.android.direct.service.bean.user

import com.alibaba.fastjson.JSONObject
import com.callevex.android.inner.JsonBean

@JsonBean
class AwardDrawBean {

    var title: String = ""
    var subTitle: String = ""
    /**
     * Nullable like secondImgUrl, unlike the other strings, so readers must handle null here.
     */
    var imgUrl: String? = ""
    var buttonText: String = ""

    var secondTitle: String = ""
    var secondSubTitle: String = ""
    var secondImgUrl: String? = ""
    var secondButtonText: String = ""

    var hint: String = ""
    var icon: String = ""

    var award_url: String = ""
    var award_info: List<JSONObject> = java.util.ArrayList()

}
