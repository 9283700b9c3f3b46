/*
 * Describes one user-created bone skin collected by UserPropertyFilter: bone and skin ids, the
 * skin name and the skin itself; the filter leaves skinMaterial null.
 */
package com.syneren.pieces.user.property.bean

import com.alnedex.android.direct.service.bean.RemoteMaterialElement
import com.alnedex.android.play.stage.core.draw.common.element.bone.skin.SkinContentDesc

class BoneSkinProperty : BaseProperty() {
    var boneId: Long = 0
    var skinId: Long = 0
    var name: String = ""
    var attachSkin: SkinContentDesc? = null
    var skinMaterial: RemoteMaterialElement? = null
}
