/*
 * Holds one shared type element for the background-music type list, with THE_CUSTOM_ID as its
 * category id and the load_local_music string as its name.
 */
package com.alnedex.android.page.stage.ui.main.operate.bar.content.audio.bgm.type.data

import com.alnedex.android.basics.appcompat.util.ResourcesUtil
import com.alnedex.android.direct.service.bean.MaterialElementTypeOnApi
import com.alnedex.android.page.stage.R

class SpecialBgmTypeData {
    companion object {
        val THE_CUSTOM_ID = -100
        val THE_CUSTOM_TYPE_ELEMENT = MaterialElementTypeOnApi().apply {
            cate_id = THE_CUSTOM_ID
            name = ResourcesUtil.getString(R.string.load_local_music)
        }
    }
}
