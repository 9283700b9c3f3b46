/*
 * Mutable record of type, display text, two counts, a nested SubDesc and an optional
 * ShareInfoBean.
 */
package com.alnedex.android.direct.service.bean.user

class FissionBean {
    var type = 0
    var name = ""
    var bg_img = ""
    var desc = ""
    var hint = ""
    var count = 0
    var total_count = 0
    var sub_desc = SubDesc()
    /**
     * Starts null, while sub_desc starts as an empty SubDesc, so only this field needs a null
     * check.
     */
    var share_info: ShareInfoBean? = null
    var execute_url = ""
    var enable_share = 0
}
