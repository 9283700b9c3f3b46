/*
 * Copies a TabBean to and from a Bundle under the keys name, id and level.
 */
package com.alnedex.android.direct.service.bean.common.tab

import android.os.Bundle

class TabBeanUtil {

    companion object {

        fun readFromBundle(tabBean: TabBean,bundle: Bundle){

            // A missing name leaves the current name unchanged.
            bundle.getString("name")?.let {
                tabBean.name = it
            }

            // A missing id or level reads as 0.
            tabBean.id = bundle.getInt("id")
            tabBean.level = bundle.getInt("level")

        }


        fun writeToBundle(tabBean: TabBean,bundle: Bundle){
            bundle.putString("name",tabBean.name)
            bundle.putInt("id",tabBean.id)
            bundle.putInt("level",tabBean.level)
        }

    }

}
