/*
 * Holds an optional UserChangeSkinDataArg payload, null until assigned.
 */
package com.alnedex.android.page.stage.ui.main.operate.bar.content.action.bone.skin

class UserChangeSkinArg {
    var data: UserChangeSkinDataArg? = null
}
