/*
 * Action id constants; ACTION_SET_PATH tags every row GoodActionDataProvider builds.
 */
package com.alnedex.android.page.stage.ui.main.operate.bar.content.action.good.anim.list.data

object GoodActionDataIdList {
    const val ACTION_SET_PATH = 1
}
