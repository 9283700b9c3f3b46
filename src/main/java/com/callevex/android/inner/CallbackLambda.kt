/*
 * Packs many unrelated callbacks into one function object that picks a branch by `kind` and casts
 * the stored `target` and the call argument to the types that branch needs. Most branches forward
 * to a static handler or call one method on the target and return Unit. Branch 19 returns a string
 * key, and branch 20 builds and returns a configured Banner. `kind` and `target` are fixed when
 * the object is created and must match the argument's runtime type, or the casts throw. Any `kind`
 * outside 0..28 falls into the payment branch.
 */
package com.callevex.android.inner

import android.app.Activity
import android.content.Context
import android.graphics.Paint
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import com.alnedex.android.basics.service.third.imageloader.ImageLoader
import com.alnedex.android.direct.service.api.APIContext
import com.alnedex.android.direct.service.api.material.DeleteDiyMaterialResp
import com.alnedex.android.direct.service.api.material.`MaterialAPI$getSkinMaterial$1`
import com.alnedex.android.direct.service.api.material.`MaterialAPI$queryBoneListBySkinCat$1`
import com.alnedex.android.direct.service.api.material.ThreeDimenAlbumDetailInfoResp
import com.alnedex.android.direct.service.bean.AudioMaterial
import com.alnedex.android.direct.service.bean.PlayScriptDetail
import com.alnedex.android.direct.service.bean.SquareBatchRespOnApi
import com.alnedex.android.page.main.ui.HomeBottomBar
import com.alnedex.android.page.main.video.guide.GuidePlayerView
import com.alnedex.android.page.user.ui.spread.people.list.PeopleSpreadListActivity
import com.brinotia.android.ui.webview.js.JsEventInterface
import com.brinotia.pieces.R
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.LightData
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.audio.BgmAudioTrackPlan
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.audio.DraftBgmCinematicEventBridge
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.light.LightPosition
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.shadow.ShadowResolution
import com.brinotia.pieces.template.player.three.dimen.ui.player.render.LightEffectPreset
import com.brinotia.threedimen.element.DiyThreeDimenElementWrapper
import com.brinotia.threedimen.fragment.bgm.proxy.`MusicLocalProxy$onViewCreated$2`
import com.brinotia.threedimen.fragment.equipment.EquipmentTabFragment
import com.brinotia.threedimen.fragment.equipment.EquipmentTypeFragment
import com.brinotia.threedimen.fragment.light.compose.LightEffectPanelKt
import com.brinotia.threedimen.fragment.material.MaterialStyleTypeFragment
import com.brinotia.threedimen.fragment.material.MaterialTypeFragment
import com.brinotia.threedimen.fragment.role.DiyRoleTypeFragment
import com.youth.banner.Banner
import java.io.File
import java.util.ArrayList
import java.util.LinkedHashMap
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.internal.ObjectSerializer

/**
 * Nothing is checked at construction, so a wrong `kind` or `target` type only shows up as a
 * ClassCastException when invoke runs.
 */
class CallbackLambda(val target: Any?, val kind: Int) : (Any?) -> Any? {
    override fun invoke(it: Any?): Any? = when (kind) {
        0 -> DiyRoleTypeFragment.onDiyMaterialDeleted(target as DiyThreeDimenElementWrapper, it as DeleteDiyMaterialResp)
        1 -> DraftBgmCinematicEventBridge.onTrackPlan(target as BgmEventTarget, it as BgmAudioTrackPlan)
        // Branches that call a Unit method end with an explicit Unit so that every branch yields a
        // value for the Any? result.
        2 -> {
            (target as PendingResult<PlayScriptDetail>).invokeSuccess(it as PlayScriptDetail)
            Unit
        }
        3 -> {
            (target as DraftSaveRequest).invokeSuccessThisThread(it as String)
            Unit
        }
        // The argument is ignored and a fixed success message is passed instead.
        4 -> {
            (target as DraftUploadRequest).invokeSuccessThisThread("upload draft success")
            Unit
        }
        5 -> EquipmentTabFragment.onItemClick(target as EquipmentTabFragment, it as View)
        6 -> EquipmentTypeFragment.onItemClick(target as EquipmentTypeFragment, it as View)
        7 -> {
            // The list is wrapped in a ListTask together with the target and posted to TaskRunner
            // rather than handled inline.
            TaskRunner.post(ListTask(it as List<*>, 5, target as CategoryHost))
            Unit
        }
        // The result of delete is ignored; a missing path only logs a warning and does not throw.
        8 -> {
            val path = it as String
            val file = File(path)
            if (file.exists()) {
                file.delete()
            } else {
                FileCleaner.logger.warn("remove file fail for not exist, path:$path")
            }
            Unit
        }
        // true hides the progress bar with INVISIBLE, which keeps its layout space, and false
        // shows it again.
        9 -> {
            (target as GuidePlayerView).progressBar.visibility = if (it as Boolean) View.INVISIBLE else View.VISIBLE
            Unit
        }
        10 -> {
            (target as HomeBottomBar).selectTab(it as Int)
            Unit
        }
        // The argument is ignored; the denial message comes from the activity's string resources.
        11 -> {
            val activity = target as Activity
            val message = activity.getString(R.string.permission_request_denied)
            Toasts.showMessage(activity, message)
            Unit
        }
        12 -> {
            (target as PendingResult<ChosenFile>).invokeSuccessThisThread(it as ChosenFile)
            Unit
        }
        13 -> JsEventInterface.onPermissionResult(target as FragmentActivity, it as PermissionResult)
        14 -> LightEffectPanelKt.applyPreset(target as LightEffectPreset, it as LightData)
        15 -> LightEffectPanelKt.applyPosition(target as LightPosition, it as LightData)
        16 -> LightEffectPanelKt.applyShadowResolution(target as ShadowResolution, it as LightData)
        17 -> `MaterialAPI$getSkinMaterial$1`.onMaterialList(target as `MaterialAPI$getSkinMaterial$1`, it as List<*>)
        18 -> `MaterialAPI$queryBoneListBySkinCat$1`.onMaterialList(
            target as `MaterialAPI$queryBoneListBySkinCat$1`,
            it as List<*>
        )
        // Builds a key from the group id, item id and item name, so group 3 with item 7 named "a"
        // gives "3-7-a".
        19 -> {
            val group = target as ListGroup
            val item = it as ListEntry
            "${group.id}-${item.id}-${item.name}"
        }
        20 -> {
            val adapter = target as HomeBannerAdapter?
            val context = it as Context
            val banner = Banner<Any, Any>(context, null)
            // The Banner is constructed before this check, so a null adapter still costs one
            // Banner instance before the exception, whose message is a localized string.
            if (adapter == null) {
                throw NullPointerException(banner.context.getString(R.string.banner_adapter_null_error))
            }
            banner.c = adapter
            // loopExtraCount is reset to 0 only when the banner's `g` flag is false.
            if (!banner.g) {
                adapter.loopExtraCount = 0
            }
            adapter.registerAdapterDataObserver(banner.G)
            banner.a.setAdapter(adapter)
            val startPosition = banner.k
            banner.viewPager2.c(startPosition, false)
            banner.a()
            // The indicator first gets an IndicatorStyle; its colors and widths are overwritten
            // further down, after the indicator is attached.
            val circleIndicator = DotIndicator(context, null, 0)
            val indicatorConfig = IndicatorStyle().apply {
                gravity = 1
                indicatorSpace = BannerDefaults.INDICATOR_SPACE
                normalWidth = BannerDefaults.INDICATOR_NORMAL_WIDTH
                selectedWidth = BannerDefaults.INDICATOR_SELECTED_WIDTH
                normalColor = -1996488705
                selectedColor = -2013265920
                attachToBanner = true
            }
            circleIndicator.config = indicatorConfig
            circleIndicator.paint = Paint().apply {
                isAntiAlias = true
                color = indicatorConfig.normalColor
            }
            // Radii are taken as half of the initial widths at this point, before the widths are
            // later set to 20 and 30.
            circleIndicator.normalRadius = indicatorConfig.normalWidth / 2
            circleIndicator.selectedRadius = indicatorConfig.selectedWidth / 2
            // replace any indicator already attached to the banner
            val oldIndicator = banner.d
            if (oldIndicator != null) {
                banner.removeView(oldIndicator.indicatorView)
            }
            circleIndicator.indicatorConfig.attachToBanner = true
            banner.d = circleIndicator
            banner.a()
            banner.c(0)
            // These resource colors replace the numeric defaults set in IndicatorStyle, so they
            // must come after the indicator is attached to banner.d.
            val color = context.getColor(R.color.space_cyan)
            banner.d?.indicatorConfig?.selectedColor = color
            val color2 = context.getColor(R.color.surface_glass)
            banner.d?.indicatorConfig?.normalColor = color2
            banner.d?.run {
                indicatorConfig.normalWidth = 20
                indicatorConfig.selectedWidth = 30
            }
            // Top and bottom margins are given directly, and the last one converts 10dp with
            // Dimens.dp and truncates it to an Int.
            banner.d(IndicatorMargins(30, 0, BannerDefaults.INDICATOR_MARGIN, Dimens.dp(10.0f).toInt()))
            banner
        }
        21 -> {
            val page = target as KeywordPage
            val batch = it as SquareBatchRespOnApi
            // Puts the page keyword at index 0 of the batch's own list, so it comes first in the
            // list passed on to the success callback.
            batch.keywords.add(0, page.keyword)
            // On success the request hands the same page and the edited batch to IndexedLambda
            // kind 25; on failure it calls PageLambda kind 1.
            APIContext.Companion.material().albumMaterialRecom("")
                .onSuccess(IndexedLambda(page, 25, batch)).onFail(PageLambda(page, 1)).execute()
            Unit
        }
        22 -> MaterialStyleTypeFragment.onAlbumDetail(target as MaterialStyleTypeFragment, it as ThreeDimenAlbumDetailInfoResp?)
        23 -> MaterialTypeFragment.onAlbumDetail(target as MaterialTypeFragment, it as ThreeDimenAlbumDetailInfoResp?)
        // Both axes are scaled by the current animated value, which must be a Number; a value of
        // 0.5 halves the layer's width and height.
        24 -> {
            val progressState = target as AnimatedValue<*>
            val graphicsLayer = it as LayerScope
            graphicsLayer.setScaleX((progressState.value as Number).toFloat())
            graphicsLayer.setScaleY((progressState.value as Number).toFloat())
            Unit
        }
        25 -> {
            ImageLoader.Companion.loadImage(it as ImageView, (target as ImageEntry).imageUrl)
            Unit
        }
        26 -> `MusicLocalProxy$onViewCreated$2`.onPathSelected(target as AudioMaterial, it as String)
        27 -> ObjectSerializer.a(target as ObjectSerializer<*>, it as ClassSerialDescriptorBuilder)
        28 -> {
            (target as BottomPopup).dismiss()
            Unit
        }
        else -> {
            // Paying needs the agreement check to be selected. The first selected option view
            // decides the type through its id in optionTypes, and the loop stops there even if the
            // id has no mapping. Example: views A (unselected) and B (selected, id mapped to X)
            // give X. With no selected view, or an unmapped id, the default type is used.
            val holder = target as PayOptionsHolder
            if (((holder.binding as PayPanelBinding).agreementCheck as ImageView).isSelected) {
                var payType: PayType = PayType.WECHAT_PAY
                for (view in holder.optionViews as ArrayList<ImageView>) {
                    if (!view.isSelected) continue
                    val type = (holder.optionTypes as LinkedHashMap<Int, PayType>)[view.id]
                    if (type != null) {
                        payType = type
                    }
                    break
                }
                (holder.onPay as PayAction).invoke(payType)
            } else {
                Toasts.showTip(
                    holder.activity as PeopleSpreadListActivity,
                    ResStrings.getString(R.string.please_agree_vip_agreement_first)
                )
            }
            Unit
        }
    }
}
