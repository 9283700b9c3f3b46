/*
 * API wrapper that pairs a skin with its bone under the key type; both default to empty objects.
 */
package com.alnedex.android.direct.service.bean.bone

class BoneSkinDetailOnApi{

    var skin: Skin = Skin()
    var type: Bone = Bone()
}
