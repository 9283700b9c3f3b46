/*
 * Builds SkinContentDesc objects and converts them to and from SkinContentDescRouter, which
 * carries the same header fields (id, name, icon, mode, url) but no part list. toRouter drops the
 * parts, and createFromRoute pairs a router with a part list again. canToRouter tells whether a
 * content has a url. Each copy gets a fresh list, but the SkinPartDesc objects inside it stay
 * shared with the source.
 */
package com.alnedex.android.play.stage.core.draw.common.element.bone.skin

class SkinContentDescCreator {
    companion object {
        fun createSkinContentDesc(
                id: Long,
                name: String,
                icon: String,
                mode: Int,
                skinPartDescList: List<SkinPartDesc>, url: String
        ): SkinContentDesc {
            return SkinContentDesc().also {
                it.id = id
                it.name = name
                it.icon = icon
                it.mode = mode
                it.url = url
                // toMutableList gives the content its own list, so later adds or removes on the
                // caller's list do not reach it.
                it.skinPartDescList = skinPartDescList.toMutableList()
            }
        }

        fun createSkinContentDescFromAnother(other: SkinContentDesc): SkinContentDesc {
            return SkinContentDesc().also {
                it.id = other.id
                it.name = other.name
                it.icon = other.icon
                it.mode = other.mode
                it.url = other.url
                it.skinPartDescList = other.skinPartDescList.toMutableList()
            }
        }

        fun toRouter(other: SkinContentDesc): SkinContentDescRouter {
            return SkinContentDescRouter().also {
                it.id = other.id
                it.name = other.name
                it.icon = other.icon
                it.mode = other.mode
                it.url = other.url
            }
        }

        fun canToRouter(other: SkinContentDesc): Boolean {
            // Only the url decides; id, name, icon and mode may be empty or zero and still pass.
            return other.url.isNotEmpty()
        }

        fun createFromRoute(
                skinContentDescRouter: SkinContentDescRouter,
                skinPartDescList: List<SkinPartDesc>,
        ): SkinContentDesc {
            return createSkinContentDesc(
                    skinContentDescRouter.id,
                    skinContentDescRouter.name,
                    skinContentDescRouter.icon,
                    skinContentDescRouter.mode,
                    skinPartDescList, skinContentDescRouter.url
            )
        }

    }
}
