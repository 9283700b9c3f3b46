/*
 * Exposes DEFAULT_LIST, the eight FmodPerson values from Const in declared order, starting with
 * NORMAL.
 */
package com.alnedex.android.mpl.fmod.bean

import com.alnedex.android.direct.service.bean.FmodPerson

class BeanUtil {
    companion object {
        val DEFAULT_LIST = listOf<FmodPerson>(
            NORMAL, LOLITA, UNCLE, THRILLER, FUNNY, ETHEREAL, CHORUS, TREMOLO
        )
    }
}
