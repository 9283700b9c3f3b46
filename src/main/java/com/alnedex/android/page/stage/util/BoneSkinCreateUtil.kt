/*
 * Builds skin content descriptions from skin material elements. createByMaterial loads and parses
 * the skin on the calling thread. createSkinContentByMaterial wraps that work in a stateful
 * callback that runs it in a coroutine and reports the outcome through invokeSuccessOnUiThread or
 * invokeFailOnUiThread.
 */
package com.alnedex.android.page.stage.util

import com.alnedex.android.basics.appcompat.util.ResourcesUtil
import com.alnedex.android.basics.service.callback.BaseStatefulCallBack
import com.alnedex.android.basics.service.callback.StatefulCallBack
import com.alnedex.android.direct.service.bean.BoneSkinMaterialElement
import com.alnedex.android.page.stage.R
import com.alnedex.android.page.stage.service.StageServiceContext
import com.alnedex.android.play.stage.core.draw.common.element.bone.skin.SkinContentDesc
import com.alnedex.android.play.stage.core.draw.common.element.bone.skin.SkinContentDescCreator
import com.alnedex.android.play.stage.core.draw.huochairen.util.SkinResourceResolver

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class BoneSkinCreateUtil {
    companion object {

        /**
         * 离屏造型皮肤创建
         */
        fun createByMaterial(skinMaterialElement: BoneSkinMaterialElement): SkinContentDesc? {
            // Runs on the calling thread before the part list is read from the skin's value.
            StageServiceContext.boneDataPreLoader().loadBoneSkinItemThisThread(skinMaterialElement)
            // A null part list makes the whole result null, rather than a skin with no parts.
            val parts =
                SkinResourceResolver.readPartList(skinMaterialElement.value)//获取皮肤素材包,解析素材包---参数等,将其封装成SkinPartDesc
                    ?: return null
            return SkinContentDescCreator.createSkinContentDesc(
                skinMaterialElement.id.toLong(),
                skinMaterialElement.name,
                skinMaterialElement.iconUrl,//顾名思义,ui中显示的图片
                1,
                parts,
                skinMaterialElement.value
            )
        }

        /**
         * 皮肤加载,回调调用
         */
        fun createSkinContentByMaterial(skinMaterialElement: BoneSkinMaterialElement): StatefulCallBack<SkinContentDesc> {
            return object : BaseStatefulCallBack<SkinContentDesc>() {
                /**
                 * execute returns before the skin is built; the result arrives only through the
                 * invoke calls inside the coroutine.
                 */
                override fun execute() {
                    GlobalScope.launch {
                        val skinContentDesc = createByMaterial(skinMaterialElement)
                        if (skinContentDesc == null) {
                            val msg =
                                ResourcesUtil.getString(R.string.skin_loading_failure)
                            // A null skin is reported as a failure with code 405 and the localized
                            // skin-loading-failure text.
                            invokeFailOnUiThread(405, msg)
                        } else {
                            invokeSuccessOnUiThread(skinContentDesc)
                        }
                    }
                }
            }
        }
    }
}
