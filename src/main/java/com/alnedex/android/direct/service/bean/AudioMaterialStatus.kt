/*
 * Integer codes for an audio material's state, stored in its status field.
 */
package com.alnedex.android.direct.service.bean

object AudioMaterialStatus {

    val DEFAULT = 0
    val PLAYING = 1
    val PAUSE = 2
    val DOWNLOADED = 3
    val DOWNLOADING = 4

}
