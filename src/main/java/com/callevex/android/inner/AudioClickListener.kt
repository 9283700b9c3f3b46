package com.callevex.android.inner

import com.alnedex.android.direct.service.bean.AudioTextType

/**
 * Told which voice of a voice list was tapped, with its row and the list it belongs to.
 */
interface AudioClickListener {
    fun onClick(dramaInfo: AudioTextType, position: Int, voice: SelectorData)
}
