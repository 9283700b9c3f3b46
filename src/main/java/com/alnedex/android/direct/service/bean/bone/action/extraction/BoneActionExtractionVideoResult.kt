/*
 * Holds the single video string of an extraction video response, empty by default.
 */
package com.alnedex.android.direct.service.bean.bone.action.extraction

class BoneActionExtractionVideoResult {

    var video: String = ""
}
