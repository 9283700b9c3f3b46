/*
 * Declares the four actions a BGM list item can trigger on an AudioMaterial: play, stop, download,
 * use.
 */
package com.alnedex.android.page.stage.ui.main.operate.bar.content.audio.bgm.list

import com.alnedex.android.direct.service.bean.AudioMaterial

interface BgmUserAction {
    fun playAudio(audioMaterial: AudioMaterial)
    fun stopPlayAudio(audioMaterial: AudioMaterial)
    fun download(audioMaterial: AudioMaterial)
    fun use(audioMaterial: AudioMaterial)
}
