/*
 * Limit types for extraction permission; a new BoneActionExtractionPermission starts with NORMAL.
 */
package com.alnedex.android.direct.service.bean.bone.action.extraction

enum class LimitType { NORMAL, VIP }
