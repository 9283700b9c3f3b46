/*
 * A draft-provider function that always returns null; OverAllPreviewProxy uses it as its default
 * draftProvider.
 */
package com.brinotia.threedimen.proxy

import com.brinotia.pieces.template.player.three.dimen.ui.player.model.Draft3D

internal object NullDraftProvider : Function0<Draft3D?> {
    override fun invoke(): Draft3D? = null
}
