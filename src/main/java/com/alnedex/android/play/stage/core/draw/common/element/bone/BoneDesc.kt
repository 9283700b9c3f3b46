/*
 * Adds name and bone_data_url strings to the attribute fields inherited from BoneDescAttr.
 */
package com.alnedex.android.play.stage.core.draw.common.element.bone

class BoneDesc : BoneDescAttr() {
    var name: String = ""
    var bone_data_url: String = ""
}
