/*
 * InterPlay extended with two local path fields that are filled separately from the remote data.
 */
package com.alnedex.android.direct.service.bean.bone

class InterPlayLocal : InterPlay() {

    var boneAnimationLocalPath: String = ""
    var audioPath: String = ""

    /**
     * Copies only the four inherited fields, so both local path fields keep their current values.
     */
    fun copyFrom(interPlay: InterPlay) {
        imgUrl = interPlay.imgUrl
        audioUrl = interPlay.audioUrl
        id = interPlay.id
        dataUrl = interPlay.dataUrl
    }
}
