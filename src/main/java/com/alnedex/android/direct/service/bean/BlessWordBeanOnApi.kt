/*
 * One blessing text with role id, link, and an effect that defaults to "none".
 */
package com.alnedex.android.direct.service.bean

class BlessWordBeanOnApi {
    var id = 0
    var role_id = 0
    var text = ""
    var link_url = ""
    var effect = "none"
}
