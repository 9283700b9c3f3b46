/*
 * A list element that pairs a selection flag, passed to BaseElementWrapper, with a Normal3D model
 * and an image URL.
 */
package com.brinotia.threedimen.holder

import com.brinotia.pieces.template.player.three.dimen.ui.player.model.Normal3D
import com.brinotia.threedimen.element.BaseElementWrapper

class Normal3DElementWrapper(
    select: Boolean,
    var normal3D: Normal3D,
    var imageUrl: String
) : BaseElementWrapper(select)
