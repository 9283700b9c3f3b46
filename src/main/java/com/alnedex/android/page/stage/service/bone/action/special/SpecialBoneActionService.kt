/*
 * Caches one "speak" animation material per bone, keyed by a string built from the bone id and the
 * action name. refresh and refreshBoneItem send an asynchronous query per bone. On success they
 * switch to the main dispatcher and store the first element returned. querySpecialAction reads
 * whatever has arrived so far, so it returns null until a query completes. Failed queries are
 * ignored and leave any earlier entry in place.
 */
package com.alnedex.android.page.stage.service.bone.action.special

import com.alnedex.android.basics.service.instance.BaseSingleInstanceService
import com.alnedex.android.direct.service.api.APIContext
import com.alnedex.android.direct.service.bean.BoneAnimationMaterialElement
import com.alnedex.android.direct.service.bean.BoneMaterialElement
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.slf4j.LoggerFactory

public class SpecialBoneActionService: BaseSingleInstanceService() {
    companion object {
        private val logger = LoggerFactory.getLogger(SpecialBoneActionService::class.java)
    }

    /**
     * Written only by the success callbacks. Entries are overwritten but never removed, so a bone
     * whose later query returns nothing keeps its earlier action.
     */
    private val specialActionMap = mutableMapOf<String, BoneAnimationMaterialElement>()

    public fun refresh(boneList: List<BoneMaterialElement>) {
        boneList.forEach { bone ->
            APIContext.boneAnimation()
                .queryBoneAnimationMaterialByCompound(bone.id, "speak")
                .onSuccess { boneAnimationMaterialElements ->
                    // The map is only updated on the main thread
                    GlobalScope.launch (Dispatchers.Main){
                        // An empty result leaves the map unchanged rather than clearing the bone's
                        // entry.
                        if (boneAnimationMaterialElements.isNotEmpty()) {
                            specialActionMap[makeIdForSpecialAction(
                                bone.id,
                                "speak"
                            )] = boneAnimationMaterialElements.first()
                            logger.info("refresh BoneSpecialActionNames.SPEAK put new ${
                                makeIdForSpecialAction(
                                    bone.id,
                                    "speak"
                                )
                            }")
                        }
                    }
                }
                .onFail { _, _ ->
                }
                .execute()
        }
    }

    /**
     * Same flow as refresh for a single bone, but the Long id is narrowed with toInt() for both
     * the query and the key.
     */
    public fun refreshBoneItem(boneElementId: Long) {
        APIContext.boneAnimation()
            .queryBoneAnimationMaterialByCompound(boneElementId.toInt(), "speak")
            .onSuccess { boneAnimationMaterialElements ->
                boneAnimationMaterialElements.forEach {
                    // Tags every returned element on the callback thread, before the hop to the
                    // main thread caches the first one.
                    it.main_type = "speak"
                }
                GlobalScope.launch (Dispatchers.Main){
                    if (boneAnimationMaterialElements.isNotEmpty()) {
                        specialActionMap[makeIdForSpecialAction(
                            boneElementId.toInt(),
                            "speak"
                        )] = boneAnimationMaterialElements.first()
                        logger.info("refresh BoneSpecialActionNames.SPEAK put new ${
                            makeIdForSpecialAction(
                                boneElementId.toInt(),
                                "speak"
                            )
                        }")
                    }
                }
            }
            .onFail { _, _ ->
            }
            .execute()
    }

    /**
     * Only "speak" entries are ever stored, so any other special value yields null.
     */
    public fun querySpecialAction(
        boneId: Int,
        special: String,
    ): BoneAnimationMaterialElement? {
        return specialActionMap[makeIdForSpecialAction(boneId, special)]
    }

    // Key format: "<boneId>_<special>"
    private fun makeIdForSpecialAction(
        boneId: Int,
        special: String,
    ): String {
        // For example, bone 42 with "speak" gives "42_speak".
        return "${boneId}_$special"
    }
}
