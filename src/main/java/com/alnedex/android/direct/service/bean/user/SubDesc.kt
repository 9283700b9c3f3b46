/*
 * Three string fields, sub title, hint and icon, each defaulting to empty.
 */
package com.alnedex.android.direct.service.bean.user

class SubDesc {
    var sub_title = ""
    var sub_hint = ""
    var icon = ""
}
