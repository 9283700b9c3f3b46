/*
 * Holds a direction key and an icon resource; the field defaults are always overwritten by the
 * constructor arguments in init.
 */
package com.alnedex.android.page.stage.ui.main.operate.bar.content.action.bone.action.direct.bean

import com.alnedex.android.page.stage.R

class BoneDirectItem(
    id: String,
    icon: Int
) {
    var id: String = BoneViewDirect.RIGHT
    var icon:Int = R.mipmap.ic_huochairen

    init {
        this.id = id
        this.icon = icon
    }
}
