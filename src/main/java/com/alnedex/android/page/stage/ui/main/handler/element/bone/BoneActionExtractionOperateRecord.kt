/*
 * Mutable record of the bone, role and paragraph chosen for an action extraction. Each field
 * starts at a sentinel that means unset, and isValid returns true only once all three differ from
 * their sentinels.
 */
package com.alnedex.android.page.stage.ui.main.handler.element.bone

class BoneActionExtractionOperateRecord {

  var boneId: String = BoneActionExtractionOperateRecordValues.NO_BONE

  var roleId: Int = BoneActionExtractionOperateRecordValues.NO_ROLE

  var paragraphIndex: Int = BoneActionExtractionOperateRecordValues.NO_PARAGRAPH

  fun isValid(): Boolean {
    return boneId != BoneActionExtractionOperateRecordValues.NO_BONE &&
        paragraphIndex != BoneActionExtractionOperateRecordValues.NO_PARAGRAPH &&
        roleId != BoneActionExtractionOperateRecordValues.NO_ROLE
  }

}
