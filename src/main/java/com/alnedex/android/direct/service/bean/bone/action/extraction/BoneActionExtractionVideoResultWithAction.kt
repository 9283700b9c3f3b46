/*
 * Like the plain video result, but also carries the action's name; both strings default to empty.
 */
package com.alnedex.android.direct.service.bean.bone.action.extraction

class BoneActionExtractionVideoResultWithAction {

    var video: String = ""

    var action_name: String = ""
}
