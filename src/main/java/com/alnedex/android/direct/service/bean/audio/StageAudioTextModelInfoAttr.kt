/*
 * Int codes for where an audio text item came from, stored in StageAudioTextModelInfo.from_type.
 */
package com.alnedex.android.direct.service.bean.audio

class StageAudioTextModelInfoAttr {

    companion object{

        const val FROM_TYPE_MODEL = 1

        const val FROM_TYPE_USER_INPUT = 2

        const val FROM_TYPE_NONE_FOR_RECORD = 0
    }
}
