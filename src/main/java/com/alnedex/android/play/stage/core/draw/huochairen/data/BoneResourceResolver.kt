/*
 * Reads bone-animation and skin JSON as strings, and turns skin JSON into part descriptors. Each
 * read first picks a resource and then hands it to PlayResourceReaderHolder. With the debug flag
 * on, the resource is a fixed bundled file. Otherwise it is resolved from the descriptor's URL or
 * from a raw URL string. A resource that cannot be resolved makes the read return null.
 * readSkinPartData takes the string a skin read produced and edits the parsed descriptors in place
 * before returning them.
 */
package com.alnedex.android.play.stage.core.draw.huochairen.data

import com.alnedex.android.play.stage.core.draw.common.debug.DebugLocalBone
import com.alnedex.android.play.stage.core.draw.common.element.bone.BoneDesc
import com.alnedex.android.play.stage.core.draw.common.element.bone.skin.SkinDesc
import com.alnedex.android.play.stage.core.draw.common.element.bone.skin.SkinPartDesc
import com.alnedex.android.play.stage.core.draw.common.element.bone.skin.SkinPartDescCreator
import com.alnedex.android.play.stage.core.draw.common.element.bone.skin.SkinPartResourceType
import com.callevex.android.play.resources.PlayResourceResolver
import com.callevex.android.play.resources.PlayResourceResolverHelper
import com.callevex.android.play.resources.bean.BaseResource
import com.callevex.android.play.resources.reader.PlayResourceReaderHolder

class BoneResourceResolver {

    companion object {

        //是否开启骨骼动画Debug
        private val DEBUG: Boolean = DebugLocalBone.debug

        /**
         * In debug mode boneDesc is ignored. Null comes back when resolution fails or when the
         * reader itself returns null.
         */
        fun readBoneData(boneDesc: BoneDesc): String? {
            val resource: BaseResource?
            if (DEBUG) {
                resource = PlayResourceResolver.createInternalFileResource("bone_animation/woman.json", "json")
            } else {
                resource = PlayResourceResolverHelper.resolveSimpleWithFormat(boneDesc.bone_data_url, "json")
            }
            var boneDataStr: String? = null
            if (resource != null) {
                boneDataStr = PlayResourceReaderHolder.readResourceAsString(resource)
            }
            return boneDataStr
        }

        fun readSkinData(skinDesc: SkinDesc): String? {
            if (DEBUG){
                // The `!!` throws if the bundled file cannot be turned into a resource. The
                // non-debug branch returns null in that case.
                val resource: BaseResource = PlayResourceResolver.createInternalFileResource("bone_animation/woman_skin.json", "json")!!
                val skinDataStr: String? = PlayResourceReaderHolder.readResourceAsString(resource)
                return skinDataStr
            } else {
                // This path uses resolveSimple with no format argument, unlike readBoneData, which
                // asks for "json".
                val resource = PlayResourceResolverHelper.resolveSimple(skinDesc.skin_data_url)
                if (resource == null){
                    return null
                } else {
                    val skinDataStr: String? = PlayResourceReaderHolder.readResourceAsString(resource)
                    return skinDataStr
                }
            }
        }

        /**
         * 根据皮肤内容读取皮肤数据
         */
        fun readSkinData(dataUrl: String): String? {
            if (DEBUG){
                val resource: BaseResource = PlayResourceResolver.createInternalFileResource("bone_animation/woman_skin.json", "json")!!
                val skinDataStr: String? = PlayResourceReaderHolder.readResourceAsString(resource)
                return skinDataStr
            } else {
                var resource: BaseResource?
                if (dataUrl.startsWith("http")) {
                    resource = PlayResourceResolver.createNetworkResource(dataUrl,"json")
                } else if (dataUrl.startsWith("file:///android_asset/")) {
                    resource =
                        PlayResourceResolver.createInternalFileResource(
                            dataUrl.substring("file:///android_asset/".length),
                            "json"
                        )
                } else {
                    resource = PlayResourceResolver.createFileResource(dataUrl,"json")
                }
                var skinDataStr: String? = null
                if (resource != null) {
                    skinDataStr = PlayResourceReaderHolder.readResourceAsString(resource)
                }
                return skinDataStr
            }
        }

        /**
         * Null from the creator is passed straight through. The same descriptor objects are
         * changed and returned, so callers holding them see the new type.
         */
        fun readSkinPartData(skinData:String): List<SkinPartDesc>? {
            val descList = SkinPartDescCreator.createByJson(skinData)
            descList?.forEach {
                // 资源类型为0时改为1
                if (it.resource_type == SkinPartResourceType.UNKNOWN) {
                    it.resource_type = SkinPartResourceType.IMG
                }
            }
            return descList
        }
    }
}
