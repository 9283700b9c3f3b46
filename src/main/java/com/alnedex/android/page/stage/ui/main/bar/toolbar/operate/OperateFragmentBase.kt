/*
 * Builds the page for one tab. The stay-time tab gets a time-setting fragment. Every other tab
 * gets a list fragment that receives the whole TabItem serialized as JSON.
 */
package com.alnedex.android.page.stage.ui.main.bar.toolbar.operate

import androidx.fragment.app.Fragment

import com.alnedex.android.basics.service.third.json.JsonUtil
import com.alnedex.android.page.stage.model.TabItem
import com.alnedex.android.page.stage.ui.main.bar.toolbar.operate.normal.OperateListFragment
import com.alnedex.android.page.stage.ui.main.operate.bar.content.time.ElementTimeSetFragment

class OperateFragmentBase {

    companion object{
        fun createFragment(tabItem: TabItem):Fragment{
            return when(tabItem.id){
                ElementOperateTypes.STAY_TIME -> ElementTimeSetFragment()
                else -> OperateListFragment.newInstance(JsonUtil.toJson(tabItem))
            }
        }
    }
}
