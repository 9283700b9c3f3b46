/*
 * Turns a remote material element into a skin content description, either directly or wrapped in a
 * stateful callback that builds it on a coroutine and reports it through invokeSuccess.
 */
package com.alnedex.android.page.user.utils

import com.alnedex.android.basics.service.callback.BaseStatefulCallBack
import com.alnedex.android.basics.service.callback.StatefulCallBack
import com.alnedex.android.direct.service.bean.RemoteMaterialElement
import com.alnedex.android.play.stage.core.draw.common.element.bone.skin.SkinContentDesc
import com.alnedex.android.play.stage.core.draw.common.element.bone.skin.SkinContentDescCreator
import com.alnedex.android.play.stage.core.draw.huochairen.util.SkinResourceResolver
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class BoneSkinCreateUtil {
    companion object {

        fun createByMaterial(skinMaterialElement: RemoteMaterialElement): SkinContentDesc {
            // The part list comes from parsing the element's value, with an empty list used when
            // parsing gives null; the raw value is passed on as well.
            return SkinContentDescCreator.createSkinContentDesc(skinMaterialElement.id.toLong(),
                skinMaterialElement.name, skinMaterialElement.iconUrl,
                1,
                SkinResourceResolver.readPartList(skinMaterialElement.value) ?: listOf(),
                skinMaterialElement.value
            )
        }

        fun createSkinContentByMaterial(skinMaterialElement: RemoteMaterialElement): StatefulCallBack<SkinContentDesc> {
            return object : BaseStatefulCallBack<SkinContentDesc>() {
                override fun execute() {
                    // Nothing runs until execute is called. The work then runs in GlobalScope on
                    // the default dispatcher, so it is not tied to any lifecycle.
                    GlobalScope.launch {
                        invokeSuccess(createByMaterial(skinMaterialElement))
                    }
                }
            }
        }

    }


}
