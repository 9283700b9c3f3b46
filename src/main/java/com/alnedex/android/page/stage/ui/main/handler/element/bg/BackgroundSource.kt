/*
 * Enumerates three origins of a background: automatic, user-picked, or style-driven.
 */
package com.alnedex.android.page.stage.ui.main.handler.element.bg

/**
 * 背景来源
 * ***/
enum class BackgroundSource {

  // 自动选择的
  FREQ_CHOOSE,
  USER_CHOOSE,

  // 因为添加动效需要进行的处理
  STYLE_PROCESS,

}
