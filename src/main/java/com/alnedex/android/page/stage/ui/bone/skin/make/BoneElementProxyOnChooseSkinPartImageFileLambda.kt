/*
 * Acts as a no-argument callback that only shows a toast with the slot_not_support_custom string
 * on the proxy's host activity. The skin part, place and local file it is built with play no part
 * in what it does.
 */
package com.alnedex.android.page.stage.ui.bone.skin.make

import com.alnedex.android.basics.appcompat.util.ResourcesUtil
import com.alnedex.android.basics.ui.tip.ToastActor
import com.alnedex.android.play.stage.core.draw.common.element.bone.skin.SkinPartDesc
import com.syneren.android.util.LocalFileDesc
import com.alnedex.android.page.stage.R as AppResR

internal class BoneElementProxyOnChooseSkinPartImageFileLambda(
    private val targetSkinPartDesc: SkinPartDesc?,
    private val proxy: BoneElementProxy,
    private val place: String,
    private val localFileDesc: LocalFileDesc
) : () -> Unit {
    /**
     * Each call shows the same tip and changes nothing else.
     */
    override fun invoke() {
        showNotSupportedTip()
    }

    private fun showNotSupportedTip() {
        ToastActor.tip(
            context = proxy.hostActivity,
            text = ResourcesUtil.getString(AppResR.string.slot_not_support_custom)
        )
    }

}
