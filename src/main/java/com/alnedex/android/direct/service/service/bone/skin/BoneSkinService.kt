package com.alnedex.android.direct.service.service.bone.skin

import com.alnedex.android.basics.service.instance.BaseSingleInstanceService

/**
 * 这里主要是提供皮肤的标记
 */
class BoneSkinService : BaseSingleInstanceService() {
    override fun onCreate() {
        super.onCreate()
    }

    /**
     * A LinkedHashMap, so iteration follows the order in which skin paths were put.
     */
    val skinPathMap: MutableMap<String, String> = LinkedHashMap()
}
