/*
 * Extends an audio material with playback position and full duration for the UI.
 */
package com.alnedex.android.direct.service.bean

/**
 * 音频素材，UI所需的包装体
 */
class AudioMaterialUiWrapper : AudioMaterial() {

  var playPosition = 0L
  var playFullDuration = 0L

  companion object {
    /**
     * Copies only the descriptive fields; status is reset to DEFAULT and localPath to empty, so a
     * downloaded source's state is not carried over.
     */
    fun from(audioMaterial: AudioMaterial): AudioMaterialUiWrapper {
      val wrapper = AudioMaterialUiWrapper()
      wrapper.id = audioMaterial.id
      wrapper.name = audioMaterial.name
      wrapper.author = audioMaterial.author
      wrapper.url = audioMaterial.url
      wrapper.duration = audioMaterial.duration
      wrapper.report_link = audioMaterial.report_link
      wrapper.desc = audioMaterial.desc
      wrapper.status = AudioMaterialStatus.DEFAULT
      wrapper.localPath = ""
      return wrapper
    }
  }


}
