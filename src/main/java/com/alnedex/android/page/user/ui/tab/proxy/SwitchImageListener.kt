/*
 * Callback that receives a toggle's new open state, where true means open.
 */
package com.alnedex.android.page.user.ui.tab.proxy

interface SwitchImageListener {

     fun onOpenChange(open: Boolean)

}
