package com.brinotia.pieces.template.player.three.dimen.ui.player.model.timeline

/**
 * 角色装备切换策略。
 */
enum class DraftTimelineRoleEquipmentAction {
    /** 装备保持不变。 */
    PRESERVE_EQUIPMENT,

    /** 装备重置。 */
    RESET_EQUIPMENT,

    /** 装备混合过渡。 */
    BLEND_EQUIPMENT
}
