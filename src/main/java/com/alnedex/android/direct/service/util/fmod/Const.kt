/*
 * Defines the voice presets as top-level FmodPerson values. Each one pairs a localized display
 * name from the string resources with its PersonType code. Kotlin initializes these values
 * together when the file's values are first accessed. So ResourcesUtil must already be able to
 * read resources by then, and the names will not follow a later change of locale.
 */
package com.alnedex.android.direct.service.util.fmod

import com.alnedex.android.basics.appcompat.util.ResourcesUtil
import com.alnedex.android.direct.service.R
import com.alnedex.android.direct.service.bean.FmodPerson
import com.alnedex.android.direct.service.util.fmod.PersonType.TYPE_CHORUS
import com.alnedex.android.direct.service.util.fmod.PersonType.TYPE_ETHEREAL
import com.alnedex.android.direct.service.util.fmod.PersonType.TYPE_FUNNY
import com.alnedex.android.direct.service.util.fmod.PersonType.TYPE_LOLITA
import com.alnedex.android.direct.service.util.fmod.PersonType.TYPE_NORMAL
import com.alnedex.android.direct.service.util.fmod.PersonType.TYPE_THRILLER
import com.alnedex.android.direct.service.util.fmod.PersonType.TYPE_TREMOLO
import com.alnedex.android.direct.service.util.fmod.PersonType.TYPE_UNCLE

/**
 * Only NORMAL passes a third argument, true; every other preset leaves that parameter at
 * FmodPerson's default.
 */
val NORMAL: FmodPerson =
    FmodPerson(ResourcesUtil.getString(R.string.fmod_normal), TYPE_NORMAL, true)

val LOLITA: FmodPerson = FmodPerson(ResourcesUtil.getString(R.string.fmod_lolita), TYPE_LOLITA)

val UNCLE: FmodPerson = FmodPerson(ResourcesUtil.getString(R.string.fmod_uncle), TYPE_UNCLE)

val THRILLER: FmodPerson =
    FmodPerson(ResourcesUtil.getString(R.string.fmod_thriller), TYPE_THRILLER)

val FUNNY: FmodPerson = FmodPerson(ResourcesUtil.getString(R.string.fmod_funny), TYPE_FUNNY)

val ETHEREAL: FmodPerson =
    FmodPerson(ResourcesUtil.getString(R.string.fmod_ethereal), TYPE_ETHEREAL)

val CHORUS: FmodPerson = FmodPerson(ResourcesUtil.getString(R.string.fmod_chorus), TYPE_CHORUS)

val TREMOLO: FmodPerson = FmodPerson(ResourcesUtil.getString(R.string.fmod_tremolo), TYPE_TREMOLO)
