/*
 * Groups an untyped condition, a description, an image and a list of AwardBean entries.
 */
package com.alnedex.android.direct.service.bean.user

import com.callevex.android.inner.JsonBean
import java.util.ArrayList

@JsonBean
class AwardInfoBean {

    var condition: Any? = null
    var desc: String = ""
    var award: List<AwardBean> = ArrayList()
    var img: String = ""


}
