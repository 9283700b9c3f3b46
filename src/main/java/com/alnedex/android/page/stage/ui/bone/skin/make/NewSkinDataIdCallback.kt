/*
 * Completes a new-skin upload once its skin id arrives: the id is written into the shared skin
 * description, then on the main thread the loading dialog closes, the host activity finishes and
 * events go out. With listenChoose set, a USER_CHANGE_SKIN event carries the bone and a freshly
 * built skin description so the new skin is applied; a skin-list change for the edited bone is
 * always posted.
 */
package com.alnedex.android.page.stage.ui.bone.skin.make

import android.app.Dialog
import com.alnedex.android.basics.service.event.EventService
import com.alnedex.android.basics.service.third.json.JsonMapUtil
import com.alnedex.android.direct.service.event.EventContract
import com.alnedex.android.play.stage.core.draw.common.element.bone.BoneDesc
import com.alnedex.android.play.stage.core.draw.common.element.bone.skin.SkinContentDesc
import com.alnedex.android.play.stage.core.draw.common.element.bone.skin.SkinContentDescCreator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal class NewSkinDataIdCallback(
    private val proxy: BoneElementProxy,
    private val skinContentDesc: SkinContentDesc,
    private val loadDialog: Dialog,
    private val listenChoose: Boolean,
    private val boneDesc: BoneDesc,
    private val skinFileOnlineUrl: String,
) : Function1<Long, Unit> {
    override fun invoke(skinId: Long) {
        // Set before the coroutine starts, so the description built below already carries the new
        // id.
        skinContentDesc.id = skinId
        GlobalScope.launch(Dispatchers.Main) {
            loadDialog.dismiss()
            proxy.hostActivity.finish()
            EventService.post("USER_PROPERTY_CHANGED_BONE_SKIN")
            // Only with listenChoose is the new skin put on the bone; the list-changed event below
            // goes out either way.
            if (listenChoose) {
                EventService.postWith(
                    EventContract.USER_CHANGE_SKIN,
                    JsonMapUtil.jsonMapOf(
                        "data" to mapOf(
                            "bone_desc" to boneDesc,
                            "skin_content_desc" to SkinContentDescCreator.createSkinContentDesc(
                                skinContentDesc.id,
                                skinContentDesc.name,
                                skinContentDesc.icon,
                                3,
                                skinContentDesc.skinPartDescList,
                                skinFileOnlineUrl,
                            )
                        ),
                    ),
                )
            }
            // Its bone id comes from the proxy's intent data, not from the boneDesc parameter.
            EventService.postWith(
                EventContract.BONE_SKIN_LIST_CHANGED,
                JsonMapUtil.jsonMapOf(
                    "bone_id" to proxy.skinIntentData.boneDesc.id,
                ),
            )
        }
    }
}
