/*
 * Holds raw api bone actions in body and face lists, each empty until set.
 */
package com.alnedex.android.direct.service.bean

class BoneAnimationMaterialElementWithCate {
    var body_list: List<BoneActionOnApi> = ArrayList()
    var face_list: List<BoneActionOnApi> = ArrayList()
}
