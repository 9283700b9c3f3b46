/*
 * Scans stage groups for HuoChaiRenElement children and turns each user-created skin and animation
 * action into a property bean. filterUserProperty drives the walk, and
 * filterAndFillBoneElementProperty decides what each element contributes. ensurePropertyList
 * creates a type's list on first use, so a key appears only when it has at least one entry. The
 * map is a LinkedHashMap, so keys follow the order in which their first property was found.
 */
package com.syneren.pieces.user.property.data.filter

import com.alnedex.android.play.stage.core.common.element.StageElementGroup
import com.alnedex.android.play.stage.core.draw.common.element.bone.animation.animation.BoneAnimationActionMode
import com.alnedex.android.play.stage.core.draw.common.element.bone.skin.SkinContentDescMode
import com.alnedex.android.play.stage.core.element.huochairen.HuoChaiRenElement
import com.syneren.pieces.user.property.bean.BaseProperty
import com.syneren.pieces.user.property.bean.BoneActionProperty
import com.syneren.pieces.user.property.bean.BoneSkinProperty

class UserPropertyFilter {
    companion object {
        fun filterUserProperty(renderOnlineList: List<StageElementGroup>): Map<String, List<BaseProperty>> {
            // Example: if the first element has a user skin and two user actions and the second
            // has one user action, the result is bone_skin with one entry, then bone_action with
            // three; an empty input gives an empty map.
            val userPropertyMap = linkedMapOf<String, MutableList<BaseProperty>>()
            for (childGroup in renderOnlineList) {
                for (it in childGroup.childList) {
                    if (it is HuoChaiRenElement) {
                        filterAndFillBoneElementProperty(it, userPropertyMap)
                    }
                }
            }
            return userPropertyMap
        }

        private fun filterAndFillBoneElementProperty(boneElement: HuoChaiRenElement, userPropertyMap: MutableMap<String, MutableList<BaseProperty>>) {
            val boneSkinDesc = boneElement.skinContentDesc
            // Each element adds at most one skin property, and only when its skin mode is
            // USER_CREATE_MATERIAL.
            if (boneSkinDesc.mode == SkinContentDescMode.USER_CREATE_MATERIAL) {
                val userPropertyList = ensurePropertyList(userPropertyMap, UserPropertyType.BONE_SKIN)
                userPropertyList.add(
                    BoneSkinProperty().apply {
                        attachSkin = boneElement.skinContentDesc
                        boneId = boneElement.boneDesc.id
                        skinId = boneElement.skinContentDesc.id
                        name = boneElement.skinContentDesc.name
                    }
                )
            }
            val allSkinActionList = boneElement.animationActionList
            // Every action in USER_CREATE_MATERIAL mode adds its own property, so one element can
            // contribute several; the name field is filled from the element's skin name.
            for (animationAction in allSkinActionList) {
                if (animationAction.mode == BoneAnimationActionMode.USER_CREATE_MATERIAL) {
                    val userPropertyList = ensurePropertyList(userPropertyMap, UserPropertyType.BONE_ACTION)
                    userPropertyList.add(
                        BoneActionProperty().apply {
                            attachAction = animationAction
                            boneId = boneElement.boneDesc.id
                            actionId = animationAction.id
                            name = boneElement.skinContentDesc.name
                        }
                    )
                }
            }
        }

        /**
         * Get-or-create: the new list is stored in the map before it is returned, so adds made
         * through the returned reference land in the map.
         */
        private fun ensurePropertyList(userPropertyMap: MutableMap<String, MutableList<BaseProperty>>, propertyType: String): MutableList<BaseProperty> {
            var userPropertyList = userPropertyMap[propertyType]
            if (userPropertyList == null) {
                userPropertyList = mutableListOf()
                userPropertyMap[propertyType] = userPropertyList
            }
            return userPropertyList
        }
    }
}
