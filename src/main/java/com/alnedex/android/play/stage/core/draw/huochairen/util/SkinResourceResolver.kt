/*
 * Loads skin part descriptions from either a SkinDesc or a URL string by reading raw skin text
 * through BoneResourceResolver and parsing it into SkinPartDesc entries. A failed step returns
 * null: a read that throws (after its stack trace is printed), a null or empty text, or a null
 * parse result.
 */
package com.alnedex.android.play.stage.core.draw.huochairen.util

import com.alnedex.android.play.stage.core.draw.common.element.bone.skin.SkinDesc
import com.alnedex.android.play.stage.core.draw.common.element.bone.skin.SkinPartDesc
import com.alnedex.android.play.stage.core.draw.huochairen.data.BoneResourceResolver

import org.slf4j.LoggerFactory

class SkinResourceResolver {
    companion object {
        private val logger = LoggerFactory.getLogger(SkinResourceResolver::class.java)

        fun parseSkinDescToPartList(skinDesc: SkinDesc): List<SkinPartDesc>? {
            val skinData: String?
            try {
                skinData = BoneResourceResolver.readSkinData(skinDesc)
            } catch (e: Exception) {
                e.printStackTrace()
                return null
            }
            if(skinData.isNullOrEmpty()) return null
            return BoneResourceResolver.readSkinPartData(skinData)
        }


        /**
         * Follows the same steps as parseSkinDescToPartList, but reads from a URL and copies the
         * parsed list into a MutableList the caller may edit.
         */
        fun readPartList(url: String): MutableList<SkinPartDesc>? {
            val skinData: String?
            try {
                skinData = BoneResourceResolver.readSkinData(url)
            } catch (e: Exception) {
                e.printStackTrace()
                return null
            }
            if(skinData.isNullOrEmpty()) return null
            return BoneResourceResolver.readSkinPartData(skinData)?.toMutableList()
        }
    }


}
