/*
 * Drives the favourite ("collect") button on the bone editing screen, but only when the screen is
 * opened for preview. Loading the intent records the bone id, shows the button and asks the server
 * whether this bone is already a favourite. A click sends an add or a delete request depending on
 * the `collected` flag. Every result callback switches to the main thread through GlobalScope
 * before it changes the flag or the view. A first-time tip for each direction is remembered in
 * AppPersistRepository.
 */
package com.alnedex.android.page.stage.ui.bone.action.edit.event

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.alnedex.android.basics.appcompat.util.ResourcesUtil
import com.alnedex.android.basics.service.persistence.AppPersistRepository
import com.alnedex.android.basics.ui.tip.ToastActor
import com.alnedex.android.direct.service.api.APIContext
import com.alnedex.android.page.stage.R
import com.alnedex.android.page.stage.ui.bone.action.edit.data.BoneFrameEditIntentData
import com.alnedex.android.page.stage.ui.bone.action.edit.data.RouteAction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class UserPreviewSkeletonProxy(private val activity: Activity) {

    /**
     * This lookup runs in the constructor, so the activity's layout must already be set and must
     * contain collect_tv. Otherwise the non-null TextView type makes construction fail.
     */
    private val collectTv: TextView = activity.findViewById(R.id.collect_tv)

    /**
     * Stays -1 until a PREVIEW intent arrives, and no request is sent before that.
     */
    private var boneId: Long = -1

    internal var collected: Boolean = false

    private var enable = false

    val isEnable: Boolean
        get() = enable

    /**
     * Any action other than PREVIEW leaves `enable` false and attaches no click listener.
     */
    fun onIntentLoad(mIntentData: BoneFrameEditIntentData) {

        if (mIntentData.action == RouteAction.PREVIEW) {
            enable = true
            boneId = mIntentData.boneMaterial.id.toLong()
            collectTv.visibility = View.VISIBLE
            collectTv.setOnClickListener { changeCollectState() }
            checkAndUpdateCollectViewState()
        }
    }

    private fun changeCollectState() {
        if (collected) {
            // Disabling the button while the request runs blocks a second tap from sending a
            // duplicate request. The label shows progress until a callback replaces it.
            collectTv.isEnabled = false;
            collectTv.text = ResourcesUtil.getString(R.string.skeleton_collected_process)

            APIContext.resourceAPI().deleteBoneFav(boneId)
                .onSuccess {
                    GlobalScope.launch(Dispatchers.Main) {
                        collected = false
                        showStatusView()
                        showCancelCollectDoneTipIfNeed()
                    }
                }
                .onFail { _, _ ->
                    GlobalScope.launch(Dispatchers.Main) {
                        // On failure the button and its previous label come back, while
                        // `collected` and the background stay as they were, so the user can try
                        // again.
                        collectTv.isEnabled = true
                        collectTv.text = ResourcesUtil.getString(R.string.skeleton_collected)
                        ToastActor.tip(
                            activity,
                            ResourcesUtil.getString(com.syneren.pieces.basics.resource.R.string.cancel_collect_fail)
                        )
                    }
                }.execute()

        } else {
            collectTv.isEnabled = false;
            collectTv.text = ResourcesUtil.getString(R.string.skeleton_collect_process)
            APIContext.resourceAPI().addBoneFav(boneId)
                .onSuccess {
                    GlobalScope.launch(Dispatchers.Main) {
                        collected = true
                        showStatusView()
                        showCollectDoneTipIfNeed()
                    }
                }
                .onFail { _, _ ->
                    GlobalScope.launch(Dispatchers.Main) {
                        collectTv.isEnabled = true
                        collectTv.text = ResourcesUtil.getString(R.string.skeleton_collect)
                        ToastActor.tip(
                            activity,
                            ResourcesUtil.getString(com.syneren.pieces.basics.resource.R.string.collect_fail)
                        )
                    }
                }.execute()

        }
    }

    private fun checkAndUpdateCollectViewState() {
        APIContext.resourceAPI().statusBoneFav(boneId)
            .onSuccess {
                GlobalScope.launch(Dispatchers.Main) {
                    // The server returns a count, and any positive value counts as collected. For
                    // example, 0 gives the "collect" look and 2 gives the "collected" look.
                    collected = it > 0
                    showStatusView()
                }

            }.onFail { _, _ ->
                GlobalScope.launch(Dispatchers.Main) {
                    // If the status query fails, the bone is shown as not collected. A later tap
                    // will then try to add it.
                    collected = false
                    showStatusView()
                }
            }.execute()
    }

    internal fun showStatusView() {
        // This re-enables the button that changeCollectState disabled during its request.
        collectTv.isEnabled = true
        if (collected) {
            collectTv.text = ResourcesUtil.getString(R.string.skeleton_collected)
            collectTv.setBackgroundResource(R.drawable.btn_negative_selector)
        } else {
            collectTv.text = ResourcesUtil.getString(R.string.skeleton_collect)
            collectTv.setBackgroundResource(R.drawable.btn_positive_selector)
        }
    }

    internal fun showCollectDoneTipIfNeed() {
        // The tip appears only while the stored flag is not "yes". The first successful collect
        // shows it and saves "yes", and later collects skip it, even after the app restarts.
        if (AppPersistRepository.get().get("user_upload_bone_collect_tip_showed")
            != "yes"
        ) {
            ToastActor.tip(
                activity,
                ResourcesUtil.getString(com.syneren.pieces.basics.resource.R.string.skeleton_collect_tip)
            )
            AppPersistRepository.get()
                .save("user_upload_bone_collect_tip_showed", "yes")
        }
    }

    internal fun showCancelCollectDoneTipIfNeed() {
        // This uses its own flag, separate from the collect tip, so each tip appears once on its
        // own schedule.
        if (AppPersistRepository.get()
                .get("user_upload_bone_cancel_collect_tip_showed") != "yes"
        ) {
            ToastActor.tip(
                activity,
                ResourcesUtil.getString(com.syneren.pieces.basics.resource.R.string.skeleton_collected_tip)
            )
            AppPersistRepository.get()
                .save("user_upload_bone_cancel_collect_tip_showed", "yes")
        }
    }
}
