/*
 * Actions a list item can trigger on an audio material, implemented by BgmActionProxy.
 */
package com.brinotia.threedimen.fragment.bgm.list

import com.alnedex.android.direct.service.bean.AudioMaterial

interface BgmUserAction {

    fun download(audioMaterial: AudioMaterial)

    fun playAudio(audioMaterial: AudioMaterial)

    fun stopPlayAudio(audioMaterial: AudioMaterial)

    fun use(audioMaterial: AudioMaterial)

}
