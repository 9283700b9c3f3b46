/*
 * Builds a static table from style name to a map of part name to image resource, filled in the
 * companion init for the styles base, shy and ninja with ten parts each. Each part resolves to a
 * PNG under bone_animation_res/huochairen/<style>/, and getSkinMap is the only public read,
 * returning the stored map for one style.
 */
package com.alnedex.android.play.stage.core.draw.huochairen.skin

import com.callevex.android.play.resources.PlayResourceResolver
import com.callevex.android.play.resources.bean.BaseResource

class SkinDataProvider {
    companion object {
        /**
         * LinkedHashMap keeps styles in install order; it is filled only during init.
         */
        private val skinDataBase = LinkedHashMap<String, MutableMap<String, BaseResource>>()

        init {
            installStyleSkinDataMap("base")

            installStyleSkinDataMap("shy")

            installStyleSkinDataMap("ninja")
        }

        fun getSkinMap(styleName: String): Map<String, BaseResource> {
            val skinMap = skinDataBase[styleName]
            if (skinMap == null) {
                // An unknown style name throws instead of returning an empty map.
                throw NullPointerException()
            } else {
                return skinMap
            }
        }

        private fun installStyleSkinDataMap(style: String) {
            val skinMap = LinkedHashMap<String, BaseResource>()

            installSkinData(style, skinMap)

            skinDataBase[style] = skinMap
        }

        private fun installSkinData(style: String, skinResourceMap: MutableMap<String, BaseResource>) {
            installSimpleResource(style, "body", skinResourceMap)

            installSimpleResource(style, "head", skinResourceMap)

            installSimpleResource(style, "ldabi", skinResourceMap)

            installSimpleResource(style, "lxiaobi", skinResourceMap)

            installSimpleResource(style, "ldatui", skinResourceMap)

            installSimpleResource(style, "lxiaotui", skinResourceMap)

            installSimpleResource(style, "rdabi", skinResourceMap)

            installSimpleResource(style, "rxiaobi", skinResourceMap)

            installSimpleResource(style, "rdatui", skinResourceMap)

            installSimpleResource(style, "rxiaotui", skinResourceMap)
        }

        private fun installSimpleResource(style: String, name: String, skinResourceMap: MutableMap<String, BaseResource>) {
            // For style ninja and part head the path is
            // bone_animation_res/huochairen/ninja/head.png; if the resolver returns null, !!
            // throws and the companion init fails.
            skinResourceMap[name] = PlayResourceResolver.createInternalFileResource("bone_animation_res/huochairen/${style}/${name}.png", "png")!!
        }

    }
}
