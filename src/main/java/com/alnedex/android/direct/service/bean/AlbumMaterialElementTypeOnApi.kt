/*
 * Adds the album pay mode to a material element type, passing category, name and level to the
 * parent.
 */
package com.alnedex.android.direct.service.bean

/**
 * 专辑素材 类型
 */
class AlbumMaterialElementTypeOnApi(
  cate_id: Int,
  name: String,
  level: Int,
  /**
   * 专辑素材的模式
   *
   * 1：表示vip免费
   * 2：整体付费
   * 0：整体免费
   */
  var mode: Int
) : MaterialElementTypeOnApi(cate_id, name, level) {

  companion object {
    const val MODE_FULL_FREE = 0
    const val MODE_VIP_FREE = 1
    const val MODE_PAY = 2
  }

}
