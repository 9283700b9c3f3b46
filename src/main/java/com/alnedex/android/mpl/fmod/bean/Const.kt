/*
 * Defines one FmodPerson for each PersonType code, each with its display label; only NORMAL passes
 * a third argument, true, and the others leave it out.
 */
package com.alnedex.android.mpl.fmod.bean

import com.alnedex.android.direct.service.bean.FmodPerson

val NORMAL = FmodPerson("原生", PersonType.TYPE_NORMAL, true)

val LOLITA = FmodPerson("萝莉", PersonType.TYPE_LOLITA)

val UNCLE = FmodPerson("大叔", PersonType.TYPE_UNCLE)

val THRILLER = FmodPerson("惊悚", PersonType.TYPE_THRILLER)

val FUNNY = FmodPerson("搞怪", PersonType.TYPE_FUNNY)

val ETHEREAL = FmodPerson("空灵", PersonType.TYPE_ETHEREAL)

val CHORUS = FmodPerson("重金属", PersonType.TYPE_CHORUS)

val TREMOLO = FmodPerson("颤音", PersonType.TYPE_TREMOLO)
