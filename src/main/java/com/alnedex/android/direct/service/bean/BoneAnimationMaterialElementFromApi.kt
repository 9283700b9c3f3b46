/*
 * Holds converted bone animation elements in a body list and a face list, both empty by default.
 */
package com.alnedex.android.direct.service.bean

class BoneAnimationMaterialElementFromApi {
    var body_list: List<BoneAnimationMaterialElement> = ArrayList()
    var face_list: List<BoneAnimationMaterialElement> = ArrayList()
}
