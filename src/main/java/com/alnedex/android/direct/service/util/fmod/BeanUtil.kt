/*
 * Lists the eight voice presets from Const.kt in a fixed order, matching their type codes 0 to 7.
 */
package com.alnedex.android.direct.service.util.fmod

import com.alnedex.android.direct.service.bean.FmodPerson

class BeanUtil {
    companion object {
        val DEFAULT_LIST: List<FmodPerson> = listOf(
            NORMAL,
            LOLITA,
            UNCLE,
            THRILLER,
            FUNNY,
            ETHEREAL,
            CHORUS,
            TREMOLO
        )
    }
}
