/*
 * Holds one talk line's text, icon and role index for list rows.
 */
package com.alnedex.android.page.stage.ui.create.talk.start.proxy

class RoleTextBean {
    var text = ""
    var icon = ""
    var roleIndex = 0


}
