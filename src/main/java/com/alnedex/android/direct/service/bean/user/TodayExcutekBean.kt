/*
 * @JsonBean holder for a hint, title, subtitle and url, all empty by default.
 */
package com.alnedex.android.direct.service.bean.user

import com.callevex.android.inner.JsonBean

@JsonBean
class TodayExcutekBean {

    var hint: String = ""
    var title: String = ""
    var subTitle: String = ""
    var url: String = ""
}
