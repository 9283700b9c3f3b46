/*
 * Groups a paragraph's text and audio info with its area and bubble style; all three are lateinit,
 * so reading one before it is set throws.
 */
package com.alnedex.android.direct.service.bean.create.ai

import com.alnedex.android.direct.service.bean.audio.StageAudioTextModelInfo
import com.alnedex.android.direct.service.bean.display.Rect
import com.alnedex.android.direct.service.bean.text.bubble.TextBubbleStyle

class TextWrapperInfo {
    lateinit var text_area:Rect
    lateinit var text_bubble:TextBubbleStyle
    lateinit var text_audio_info: StageAudioTextModelInfo
}
