package com.alnedex.android.direct.service.bean

/**
 * 音频素材使用的用途
 */
enum class AudioPurposeType constructor(val type: Int) {
  /**
   * bgm类型
   */
  BGM(1),

  /**
   * 旁白类型
   */
  ASIDE(2)
}
