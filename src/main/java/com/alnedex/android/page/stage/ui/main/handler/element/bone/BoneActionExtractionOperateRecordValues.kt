/*
 * Sentinel values that mark an unset bone, paragraph or role in extraction records.
 */
package com.alnedex.android.page.stage.ui.main.handler.element.bone

object BoneActionExtractionOperateRecordValues {

  val NO_BONE: String = ""

  val NO_PARAGRAPH: Int = -1

  val NO_ROLE: Int = -1

}
