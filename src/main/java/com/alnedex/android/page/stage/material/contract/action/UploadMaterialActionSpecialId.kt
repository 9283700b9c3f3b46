/*
 * Holds the fixed negative id for the upload list's built-in image choice.
 */
package com.alnedex.android.page.stage.material.contract.action

object UploadMaterialActionSpecialId {

    /**
     * 选择图片
     */
    val CHOOSE_IMAGE = -100
}
