/*
 * Carries a target, a position, a payload and a kind code. When run, it casts the target and
 * payload to the types that kind expects and forwards all three to one handler. Most kinds start a
 * material, texture or font download or preparation in one screen. A few instead deliver activity
 * results through a ResultRegistry, report a font load, run a home-role material preparation that
 * reports its errors, or notify a set of value holders. The kind must agree with the runtime types
 * of target and payload, since each branch casts without checking.
 */
package com.callevex.android.inner

import android.content.Intent
import android.content.IntentSender
import com.alnedex.android.direct.service.api.material.ThreeDimenMaterialInfoResp
import com.brinotia.threedimen.AlbumShowActivity
import com.brinotia.threedimen.album.preview.AlbumActionProxy
import com.brinotia.threedimen.element.CaptionFontWrapper
import com.brinotia.threedimen.element.CustomImgElementWrapper
import com.brinotia.threedimen.element.DiyThreeDimenElementWrapper
import com.brinotia.threedimen.element.ThreeDimenElementWrapper
import com.brinotia.threedimen.fragment.BackgroundPartElementItem
import com.brinotia.threedimen.fragment.RolesFragment
import com.brinotia.threedimen.fragment.SceneFragment
import com.brinotia.threedimen.fragment.TwoDimenSceneTypeFragment
import com.brinotia.threedimen.fragment.anim.AnimOuterFragment
import com.brinotia.threedimen.fragment.background.BackgroundTypeFragment
import com.brinotia.threedimen.fragment.background.StickerPartElementItem
import com.brinotia.threedimen.fragment.caption.BubblePartElementItem
import com.brinotia.threedimen.fragment.caption.CaptionBubbleFragment
import com.brinotia.threedimen.fragment.caption.CaptionFontFragment
import com.brinotia.threedimen.fragment.diy.DiyCategoryFragment
import com.brinotia.threedimen.fragment.diy.DiyCategoryPropFragment
import com.brinotia.threedimen.fragment.diy.DiyNewRoleBodyPartFragment
import com.brinotia.threedimen.fragment.equipment.EquipmentTypeFragment
import com.brinotia.threedimen.fragment.material.MaterialStyleTypeFragment
import com.brinotia.threedimen.fragment.material.MaterialTypeFragment
import com.brinotia.threedimen.fragment.panda_expresion.PandaExpressionTypeFragment
import com.brinotia.threedimen.fragment.prop.PropTypeFragment
import com.brinotia.threedimen.fragment.role.DiyRoleTypeFragment
import com.brinotia.threedimen.fragment.role.RoleCategoryTypeFragment
import com.brinotia.threedimen.fragment.scene.SceneTypeFragment
import com.brinotia.threedimen.fragment.search.ThreeDimenRolesSearchPopupFragment
import com.brinotia.threedimen.fragment.search.ThreeDimenSceneSearchPopupFragment
import com.brinotia.threedimen.fragment.sticker.StickerTypeFragment
import com.brinotia.threedimen.holder.PartBranchItem
import com.brinotia.threedimen.holder.PartElementItem
import java.util.concurrent.CopyOnWriteArraySet

/**
 * The fields are public and are not reassigned after construction. Position is passed on in every
 * branch, either as an index or, for kinds 6 and 7, as a request code.
 */
class DispatchRunnable3(
    @JvmField val target: Any,
    @JvmField val position: Int,
    @JvmField val payload: Any,
    @JvmField val kind: Int,
) : Runnable {

    /**
     * Takes the payload before the position and forwards both to the primary constructor, so
     * callers can use either argument order and get the same object.
     */
    constructor(target: Any, payload: Any, position: Int, kind: Int) : this(target, position, payload, kind)

    /**
     * The unchecked cast is the generic set cast in kind 16. The element type is not verified
     * there, so a set holding other elements fails only when its elements are read in the loop.
     */
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        // Any kind outside 0 to 27, negative values included, reaches the else branch.
        when (kind) {
            0 -> AlbumActionProxy.prepareMaterialDownload(target as AlbumActionProxy, payload as ThreeDimenElementWrapper, position)
            // Unlike kind 0, this handler takes the position before the element.
            1 -> AlbumShowActivity.runDownloadPrepare(target as AlbumShowActivity, position, payload as ThreeDimenElementWrapper)
            2 -> AnimOuterFragment.startDownload(target as AnimOuterFragment, payload as ThreeDimenElementWrapper, position)
            // Here the target is the list item and the payload is the fragment, the reverse of
            // most kinds. Kinds 4, 9, 11, 19 and 25 and the else branch use the same layout.
            3 -> BackgroundTypeFragment.startPartTextureDownload(target as StickerPartElementItem, payload as BackgroundTypeFragment, position)
            4 -> CaptionBubbleFragment.downloadBubbleFont(target as BubblePartElementItem, payload as CaptionBubbleFragment, position)
            5 -> CaptionFontFragment.startFontDownload(target as CaptionFontFragment, payload as CaptionFontWrapper, position)
            6 -> {
                // Delivers the result to a registered callback, or keeps it until one is registered.
                val reg = target as ResultRegistry
                val result = (payload as SyncResult).value
                // Position is the request code. If no key is registered for it, the result is
                // dropped without any call.
                val key = reg.requestKeys[position]
                if (key != null) {
                    val entry = reg.keyToEntry[key]
                    val callback = entry?.callback
                    // Without a callback, the key is removed from pendingResults and the result is
                    // stored in storedResults under that key, replacing any earlier value for it.
                    if (callback == null) {
                        reg.pendingResults.remove(key)
                        reg.storedResults[key] = result
                    } else {
                        // The callback fires only while the key is still in launchers. Because it
                        // is removed here, a second result for the same key reaches no callback
                        // unless the key is added again.
                        if (reg.launchers.remove(key)) {
                            callback.onActivityResult(result)
                        }
                    }
                }
            }

            // Reports an IntentSender failure for request code position. The exception travels as
            // an extra on an intent with the intent-sender request action, and it is dispatched
            // with result code 0, the value of Activity.RESULT_CANCELED.
            7 -> {
                val reg = target as ResultRegistry
                val e = payload as IntentSender.SendIntentException
                val intent = Intent().setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST").putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", e)
                reg.dispatchResult(position, 0, intent)
            }
            // The payload is handed to onSuccess without a cast, so its type is whatever the
            // caller stored.
            8 -> (target as FontLoader).source.onSuccess(position, payload)
            9 -> DiyCategoryFragment.startDownload(target as CustomImgElementWrapper, payload as DiyCategoryFragment, position)
            10 -> DiyCategoryPropFragment.prepareTypeMaterial(target as DiyCategoryPropFragment, payload as ThreeDimenElementWrapper, position)
            11 -> DiyNewRoleBodyPartFragment.prepareDownloadedTexture(target as PartElementItem, payload as DiyNewRoleBodyPartFragment, position)
            // Kinds 12 and 13, like kind 1, take the position before the payload.
            12 -> DiyNewRoleBodyPartFragment.prepareDownloadedPart(target as DiyNewRoleBodyPartFragment, position, payload as PartBranchItem)
            13 -> DiyRoleTypeFragment.onDownloadStart(target as DiyRoleTypeFragment, position, payload as DiyThreeDimenElementWrapper)
            14 -> EquipmentTypeFragment.startMaterialPrepare(target as EquipmentTypeFragment, payload as ThreeDimenElementWrapper, position)
            15 -> {
                val loader = target as HomeRoleLoader
                val info = payload as ThreeDimenMaterialInfoResp
                // runCatching turns any throwable into a value, but only ones raised before
                // invokeThreeDimenMaterialPrepareWork returns are caught here.
                val error = runCatching {
                    loader.materialApi.invokeThreeDimenMaterialPrepareWork(info, PrepareStartCallback(4), CapturedCallback(loader, position, info, 10), PrepareEndCallback(0))
                }.exceptionOrNull()
                // On failure, the exception is logged and an error callback carrying the same
                // position is posted to the main thread rather than run inline.
                if (error != null) {
                    HomeRoleLoader.logger.error("prepare home role material exception", error)
                    MainThreadRunner.post(PrepareErrorCallback(loader, position, 0))
                }
            }
            16 -> {
                // Iterating a CopyOnWriteArraySet walks a snapshot. Holders added or removed
                // during the loop, even by the callback, neither throw nor change this pass.
                val sources = target as CopyOnWriteArraySet<ValueHolder2>
                val callback = payload as HolderEvent
                for (holder in sources) {
                    // Closed holders are skipped entirely: they get no index notification, no
                    // dirty flag and no callback.
                    if (!holder.closed) {
                        // A position of -1 skips only the index notification. The holder is still
                        // marked dirty and the callback still runs once for each open holder.
                        if (position != -1) holder.callbacks.notifyIndex(position)
                        holder.dirty = true
                        callback.invoke(holder.value)
                    }
                }
            }

            17 -> MaterialStyleTypeFragment.startDownload(target as MaterialStyleTypeFragment, payload as ThreeDimenElementWrapper, position)
            18 -> MaterialTypeFragment.prepareMaterialDownload(target as MaterialTypeFragment, payload as ThreeDimenElementWrapper, position)
            // The fully qualified name is needed because the imported StickerPartElementItem is
            // the background one used by kinds 3 and 25.
            19 -> PandaExpressionTypeFragment.startPartTextureDownload(target as com.brinotia.threedimen.fragment.panda_expresion.StickerPartElementItem, payload as PandaExpressionTypeFragment, position)
            20 -> PropTypeFragment.invokeDownloadByType(target as PropTypeFragment, payload as ThreeDimenElementWrapper, position)
            21 -> RoleCategoryTypeFragment.startDownload(target as RoleCategoryTypeFragment, payload as ThreeDimenElementWrapper, position)
            22 -> RolesFragment.startDownload(target as RolesFragment, payload as ThreeDimenElementWrapper, position)
            23 -> SceneFragment.prepareDownload(target as SceneFragment, payload as ThreeDimenElementWrapper, position)
            24 -> SceneTypeFragment.startMaterialDownload(target as SceneTypeFragment, payload as ThreeDimenElementWrapper, position)
            25 -> StickerTypeFragment.startPartTextureDownload(target as StickerPartElementItem, payload as StickerTypeFragment, position)
            26 -> ThreeDimenRolesSearchPopupFragment.startDownload(target as ThreeDimenRolesSearchPopupFragment, payload as ThreeDimenElementWrapper, position)
            27 -> ThreeDimenSceneSearchPopupFragment.startDownload(target as ThreeDimenSceneSearchPopupFragment, payload as ThreeDimenElementWrapper, position)
            else -> TwoDimenSceneTypeFragment.startPartTextureDownload(target as BackgroundPartElementItem, payload as TwoDimenSceneTypeFragment, position)
        }
    }
}
