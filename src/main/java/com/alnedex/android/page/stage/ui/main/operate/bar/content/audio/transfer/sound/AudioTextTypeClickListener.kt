/*
 * Callback for an audio text type tapped in a list, with the tapped view.
 */
package com.alnedex.android.page.stage.ui.main.operate.bar.content.audio.transfer.sound

import android.view.View
import com.alnedex.android.direct.service.bean.AudioTextType

interface AudioTextTypeClickListener {

    fun onClickAudioTextType(type: AudioTextType, view: View)

}
