package com.alnedex.android.mpl.fmod.bean

import com.alnedex.android.direct.service.bean.FmodPerson

/**
 * Second values 0 to 7 match PersonType; only NORMAL passes true.
 */
val NORMAL = FmodPerson("原生", 0, true)

val LOLITA = FmodPerson("萝莉", 1)

val UNCLE = FmodPerson("大叔", 2)

val THRILLER = FmodPerson("惊悚", 3)

val FUNNY = FmodPerson("搞怪", 4)

val ETHEREAL = FmodPerson("空灵", 5)

val CHORUS = FmodPerson("重金属", 6)

val TREMOLO = FmodPerson("颤音", 7)
