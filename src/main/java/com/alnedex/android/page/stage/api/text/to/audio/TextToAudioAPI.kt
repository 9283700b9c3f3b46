package com.alnedex.android.page.stage.api.text.to.audio

import com.alnedex.android.basics.service.instance.BaseSingleInstanceService

class TextToAudioAPI: BaseSingleInstanceService() {
}
