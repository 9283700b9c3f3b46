/*
 * Creates a TabBean from an API type record by copying cate_id into id, plus name and level.
 */
package com.alnedex.android.direct.service.bean.common.tab

import com.alnedex.android.direct.service.bean.MaterialElementTypeOnApi

class TabBeanCreator {

    companion object {

        fun fromMaterialElementTypeOnApi(materialElementTypeOnApi: MaterialElementTypeOnApi) : TabBean{
            val tabBean = TabBean()
            tabBean.id = materialElementTypeOnApi.cate_id

            tabBean.name = materialElementTypeOnApi.name

            tabBean.level = materialElementTypeOnApi.level

            return tabBean
        }

    }

}
