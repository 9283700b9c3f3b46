/*
 * Holds one editable skin part built from a skeleton slot: display names, part id, order and flags
 * for local images, editing and allowing empty, with skin type defaulting to cloth.
 */
package com.alnedex.android.page.stage.service.bone.skin.part

class BoneSkinPartType(
    displayName: String,
    partId: String,
    order: Int,
    allowLocalImg: Boolean,
    editable: Boolean,
    canEmpty: Boolean) {
    //显示名称
    var displayName: String = displayName
    var partId: String = partId
    var canEmpty: Boolean = canEmpty
    var skinType: Int = BoneSkinPartTypeAttr.SKIN_TYPE_CLOTH
    var displayEnglishName: String? = null
    var allowLocalImg: Boolean = allowLocalImg
    var order: Int = order
    var editable: Boolean = editable
}
