/*
 * Mutable holder for six string fields, each declared non-null with an empty default.
 */
package com.alnedex.android.direct.service.bean

class VipDicountBean {
    var title: String = ""
    var desc: String = ""
    var label: String = ""
    var hint: String = ""
    var act_title: String = ""
    var sub_price: String = ""
}
