/*
 * Holds share url, icon, title and description, all defaulting to empty strings.
 */
package com.alnedex.android.direct.service.bean.user

class ShareInfoBean {
    var share_url = ""
    var icon = ""
    var title = ""
    var desc = ""
}
