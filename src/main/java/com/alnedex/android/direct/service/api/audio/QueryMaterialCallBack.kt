/*
 * Exposes the material list request as its own callback. Execute runs the inner request, and
 * results come from handlers that AudioMaterialAPI attaches to it.
 */
package com.alnedex.android.direct.service.api.audio

import com.alnedex.android.direct.service.bean.AudioMaterial
import com.alnedex.android.basics.service.callback.BaseStatefulCallBack
import com.alnedex.android.basics.service.callback.StatefulCallBack

class QueryMaterialCallBack(private val apiCallBack: StatefulCallBack<List<AudioMaterial>>) : BaseStatefulCallBack<List<AudioMaterial>>() {
    override fun execute() {
        apiCallBack.execute()
    }
}
