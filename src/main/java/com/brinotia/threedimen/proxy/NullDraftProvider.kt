package com.brinotia.threedimen.proxy

import com.brinotia.pieces.template.player.three.dimen.ui.player.model.Draft3D
import kotlin.Function0 as Producer

/**
 * Default draft source when none is given; every call returns null.
 */
internal object NullDraftProvider : Producer<Draft3D?> {
    override fun invoke(): Draft3D? = null
}
