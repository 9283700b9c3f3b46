/*
 * Wires the preview screen's use-it button either to choosing a bone role or to opening the stage
 * board, and sends the user through the VIP purchase page first when the role is paid and the user
 * has no valid VIP. onCreate shows the button, registers for the purchase-result event and then
 * attaches the click handler. A paid click stores the role in the shared cacheBoneList, and when
 * the purchase event arrives that cached role is passed to useRole. useRole either posts a
 * choose-role event or routes to the stage board, then finishes the host activity and the activity
 * chain. unRegistEvent cancels the registration made in onCreate.
 */
package com.alnedex.android.page.stage.ui.bone.action.preview.view

import android.app.Activity
import android.util.Log
import android.view.View
import com.alnedex.android.basics.service.event.EventCanceler
import com.alnedex.android.basics.service.event.EventListener
import com.alnedex.android.basics.service.event.EventService
import com.alnedex.android.basics.service.third.json.JsonUtil
import com.alnedex.android.basics.ui.util.ActivityChain
import com.alnedex.android.direct.service.bean.BoneMaterialElement
import com.alnedex.android.direct.service.event.EventContract
import com.alnedex.android.direct.service.service.user.UserService
import com.alnedex.android.direct.service.support.event.param.UserChooseRoleParam
import com.alnedex.android.page.stage.databinding.ActivityBonePreviewBinding
import com.alnedex.android.page.stage.ui.bone.action.preview.intent.BonePreviewIntentData
import com.alnedex.android.page.stage.ui.bone.action.preview.route.BoneFramePreviewPurpose
import com.alnedex.android.page.stage.util.StageBoardRouteUtil
import com.alnedex.android.page.stage.util.StagePlayScriptNameUtil
import com.callevex.android.library.report.ReportAgent
import com.callevex.android.library.router.RouterHolder
import com.callevex.android.stage.common.size.BoardSize
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class ChooseProxy(
    private val hostActivity: Activity,
    private val activityChain: ActivityChain,
    private val previewViewBinding: ActivityBonePreviewBinding,
    private val intentData: BonePreviewIntentData,
    private val cacheBoneList:MutableList<BoneMaterialElement>
) {
    private val TAG = "ChooseProxy"

    companion object {
        val logger: Logger = LoggerFactory.getLogger(ChooseProxy::class.java)
    }

    /**
     * Holds the handle returned by EventService.register in registBuyVipSucess. It stays null
     * until onCreate runs and is cancelled by unRegistEvent.
     */
    private var eventCanceler: EventCanceler? = null

    fun onCreate() {
        previewViewBinding.useItLayout.visibility = View.VISIBLE
        Log.i(TAG, "intentData.purpose :${intentData.purpose} intentData.from:${intentData.from}")

        // Registering before the click handler is set means the purchase-result listener is
        // already in place before a click can open the VIP page.
        registBuyVipSucess()
        previewViewBinding.useItLayout.setOnClickListener {
            // A click does nothing when the intent data carries no boneElement.
            intentData.boneElement?.let { boneElement ->
                val id = boneElement.id
                val name = boneElement.name
                Log.i(TAG, "boneElement OnClick id:$id name:$name boneElement.price:${boneElement.price} UserService.get().isValidVip:${UserService.get().isValidVip()}")
                ReportAgent.CLICK_USER_CLICK_SQUARE_ROLE_USE(boneElement.id.toString(), boneElement.name)
                // Only a role with a positive price, clicked by a user without valid VIP, goes to
                // the purchase page. A role with price 0, or any click by a valid VIP user, goes
                // straight to useRole.
                if (boneElement.price > 0 && !UserService.get().isValidVip()) {
                    // Remember the paid role so it can be used once the VIP purchase succeeds
                    if(cacheBoneList.size > 0) cacheBoneList.clear()
                    cacheBoneList.add(boneElement)
                    RouterHolder.ROUTER.go(hostActivity, "/user/vip/detail")
                } else {
                    useRole(boneElement)
                }
            }
        }
    }

    private fun registBuyVipSucess() {
        eventCanceler = EventService.register(EventContract.USER_BUY_RESULT, object : EventListener {
            override fun onEvent(name: String, arg: String) {
                logger.info(" name:$name vipBoneElementCache.size:${cacheBoneList.size}")
                // The listener acts on any USER_BUY_RESULT event without reading arg. It uses the
                // first cached role only if a paid click stored one, and the click clears the list
                // before adding, so each click stores one role.
                if (cacheBoneList.size > 0) {
                    useRole(cacheBoneList[0])
                }
            }
        })
    }

    private fun useRole(bone: BoneMaterialElement?) {
        // The CHOOSE purpose hands the role back as JSON on USER_CHOOSE_ROLE, and every other
        // purpose opens the stage board with a default script name, 720p horizontal size and the
        // role as JSON. A null bone still posts a param with a null choose_role in the CHOOSE
        // case, but it skips routing otherwise.
        if (intentData.purpose == BoneFramePreviewPurpose.CHOOSE) {
            EventService.postWith(EventContract.USER_CHOOSE_ROLE, JsonUtil.toJson(UserChooseRoleParam().also{
                it.choose_role = bone
            }))
        } else {
            val size = BoardSize.SIZE_720P_HORIZONTAL
            bone?.let { StageBoardRouteUtil.prepareAndRouteToStageBoard(hostActivity, StagePlayScriptNameUtil.createDefault(),size,"square_create",JsonUtil.toJson(it)) }
        }
        // These steps run in both branches, even when a null bone skipped routing.
        hostActivity.finish()
        activityChain.finishAllCallActivity()
    }

    fun unRegistEvent(){
        eventCanceler?.cancel()
    }
}
