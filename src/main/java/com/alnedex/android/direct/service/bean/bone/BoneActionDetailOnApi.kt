/*
 * API wrapper that pairs an action with its bone under the key type; both default to empty
 * objects.
 */
package com.alnedex.android.direct.service.bean.bone

class BoneActionDetailOnApi{

    var action: BoneAction = BoneAction()
    var type: Bone = Bone()
}
