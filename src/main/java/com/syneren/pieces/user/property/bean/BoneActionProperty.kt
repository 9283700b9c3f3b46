/*
 * Describes one user-created bone animation action collected by UserPropertyFilter: bone and
 * action ids, a name and the action itself; the filter leaves actionMaterial null.
 */
package com.syneren.pieces.user.property.bean

import com.alnedex.android.direct.service.bean.RemoteMaterialElement
import com.alnedex.android.play.stage.core.draw.common.element.bone.animation.animation.BoneAnimationAction

class BoneActionProperty : BaseProperty() {
    var boneId: Long = 0
    var actionId: Long = 0
    var name: String = ""
    var attachAction: BoneAnimationAction? = null
    var actionMaterial: RemoteMaterialElement? = null
}
