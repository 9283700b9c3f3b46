/*
 * On a successful upload of existing skin data, closes the loading dialog, finishes the host
 * activity and posts two events: a user-property change and a skin-list change for the bone being
 * edited.
 */
package com.alnedex.android.page.stage.ui.bone.skin.make

import android.app.Dialog
import com.alnedex.android.basics.service.event.EventService
import com.alnedex.android.basics.service.third.json.JsonMapUtil
import com.alnedex.android.direct.service.event.EventContract
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal class ExistSkinDataUploadedCallback(
    private val proxy: BoneElementProxy,
    private val loadDialog: Dialog,
) : Function1<String, Unit> {
    override fun invoke(p1: String) {
        GlobalScope.launch(Dispatchers.Main) {
            loadDialog.dismiss()
            proxy.hostActivity.finish()
            EventService.post("USER_PROPERTY_CHANGED_BONE_SKIN")
            // Carries the bone id from the proxy's intent data so listeners know which bone's skin
            // list changed.
            EventService.postWith(
                EventContract.BONE_SKIN_LIST_CHANGED,
                JsonMapUtil.jsonMapOf(
                    "bone_id" to proxy.skinIntentData.boneDesc.id,
                ),
            )
        }
    }
}
