/*
 * A single function object whose switchId picks one of 30 behaviours: each branch casts target and
 * the argument p1 to the types that branch expects, then either acts directly or forwards both to
 * a helper. Click handlers, list and detail callbacks of API requests, serialization descriptor
 * callbacks and image binders share this class. Ids 0 to 28 have their own branches, and every
 * other value, negatives included, reaches the last branch. A target or argument of the wrong type
 * for its id fails at the cast with ClassCastException.
 */
package com.callevex.android.inner

import android.app.Activity
import android.os.Handler
import android.os.Message
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.alibaba.fastjson.JSONArray
import com.alnedex.android.basics.service.third.imageloader.ImageLoader
import com.alnedex.android.direct.service.api.material.scene.`PiecesSceneAPI$querySceneList$1`
import com.alnedex.android.direct.service.api.material.scene.`PiecesSceneAPI$querySceneTypeList$1`
import com.alnedex.android.direct.service.api.play.`PlayScriptAPI$requestPlayScriptDetail$2`
import com.alnedex.android.direct.service.api.resource.ResourceAPI
import com.alnedex.android.direct.service.api.resource.`ResourceAPI$actionDetail$1`
import com.alnedex.android.direct.service.api.resource.`ResourceAPI$actionResource$1`
import com.alnedex.android.direct.service.api.resource.`ResourceAPI$boneBuyList$1`
import com.alnedex.android.direct.service.api.resource.`ResourceAPI$boneBuyList$callBack$1`
import com.alnedex.android.direct.service.api.resource.`ResourceAPI$boneFavList$1`
import com.alnedex.android.direct.service.api.resource.`ResourceAPI$boneFavList$callBack$1`
import com.alnedex.android.direct.service.api.resource.`ResourceAPI$delete$proxyCallBack$1`
import com.alnedex.android.direct.service.api.resource.`ResourceAPI$privacy$proxyCallBack$1`
import com.alnedex.android.direct.service.api.resource.`ResourceAPI$skinDetail$1`
import com.alnedex.android.direct.service.api.resource.`ResourceAPI$skinResource$1`
import com.alnedex.android.direct.service.api.resource.`ResourceAPI$userResourceBySkeleton$1`
import com.alnedex.android.direct.service.bean.AlbumRecomRespOnApi
import com.alnedex.android.direct.service.bean.BlessPreInstallWordBeanOnApi
import com.alnedex.android.direct.service.bean.PlayScriptDetailOnApi
import com.alnedex.android.direct.service.bean.ResourceInfo
import com.alnedex.android.direct.service.bean.bone.BoneActionDetailOnApi
import com.alnedex.android.direct.service.bean.bone.BoneSkinDetailOnApi
import com.alnedex.android.page.user.ui.task.PiDanTaskRvItemHead
import com.alnedex.android.page.user.ui.vip.detail.VipDetailActivity
import com.brinotia.pieces.R
import com.brinotia.threedimen.fragment.RolesFragment
import com.brinotia.threedimen.fragment.prop.PropTypeFragment
import com.brinotia.threedimen.fragment.prop.action.PropActionTabFragment
import com.brinotia.threedimen.fragment.prop.action.PropActionTypeFragment
import com.brinotia.threedimen.fragment.prop.anim.PropAnimTabFragment
import com.brinotia.threedimen.fragment.prop.anim.PropAnimTypeFragment
import com.brinotia.threedimen.widget.ai3d.ProductInformationRowState
import com.brinotia.threedimen.widget.ai3d.bindImage
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptorKt

/**
 * target is what the chosen branch acts on and switchId selects the branch; both are fixed at
 * construction, so one instance always runs the same branch.
 */
class ButtonClickListener(
    @JvmField
    val target:Any?,
    @JvmField
    val switchId:Int
):(Any?) -> Any?{

    /**
     * Branches that only cause side effects return Unit, and forwarding branches return whatever
     * their helper returns, so callers get a result whose type depends on switchId.
     */
    override fun invoke(p1: Any?): Any? {
        return when (switchId) {
            // Neither callback runs while binding view g is unselected: the agree-first hint is
            // shown and view h is highlighted instead.
            0 -> {
                val t = target as DialogInfo
                val v = p1 as View
                val vipTypeBinding = t.c as VipTypeBinding
                // Both callbacks receive the same t.u() value; the selection state of the
                // RelativeLayout held in e.h decides whether e or d gets it.
                if (vipTypeBinding.g.isSelected) {
                    if ((vipTypeBinding.e.h as RelativeLayout).isSelected) {
                        (t.e as dc5).invoke(t.u())
                    } else {
                        (t.d as dc5).invoke(t.u())
                    }
                } else {
                    // The hint needs an activity, and t.b is cast to VipDetailActivity, so this
                    // branch expects the dialog to belong to that screen.
                    ToastHelper.Companion.showHint(
                        t.b as VipDetailActivity,
                        ResourceUtils2.getString2(R.string.please_agree_vip_agreement_first)
                    )

                    // Highlighting points the user at view h after the hint.
                    ViewEffects.highlight(vipTypeBinding.h)
                }
                Unit
            }
            // A non-empty list is wrapped in ActionTask with id 23 and handed to AppScheduling.d,
            // while an empty list is passed straight to D as a fresh empty ArrayList.
            1 -> {
                val t = target as PayWayChooser
                val v = p1 as List<*>
                if (v.isNotEmpty()) {
                    AppScheduling.d(ActionTask(t, 23, v))
                } else {
                    t.easyMultiViewPagerHelper.D(ArrayList<Any?>())
                }
                Unit
            }
            // The view argument is unused; the item's context is cast to Activity, so the item
            // must sit in an activity context for the recharge route to open.
            2 -> {
                val t = target as PiDanTaskRvItemHead
                val v = p1 as View
                RouterCompanion.a.go(t.context as Activity, "/user/pegg/recharge")
                Unit
            }
            // A null target skips handleMessage; otherwise it receives a new blank Message, whose
            // what is 0 and which carries no data.
            3 -> {
                val t = target as Handler.Callback?
                val v = p1 as View
                t?.handleMessage(Message())
                Unit
            }
            // Cases 4 to 6 pass the callback object and the decoded payload unchanged to that
            // callback's own success helper.
            4 -> {
                val t = target as `PiecesSceneAPI$querySceneList$1`
                val v = p1 as List<*>
                `PiecesSceneAPI$querySceneList$1`.onSceneListSuccess(t, v)
            }
            5 -> {
                val t = target as `PiecesSceneAPI$querySceneTypeList$1`
                val v = p1 as List<*>
                `PiecesSceneAPI$querySceneTypeList$1`.onSceneTypeSuccess(t, v)
            }
            6 -> {
                val t = target as `PlayScriptAPI$requestPlayScriptDetail$2`
                val v = p1 as PlayScriptDetailOnApi
                `PlayScriptAPI$requestPlayScriptDetail$2`.onDetailSuccess(t, v)
            }
            7 -> {
                // Cases 7 and 8 pass a serialization descriptor with an index, or a serializer
                // with a descriptor builder, to their helpers.
                val t = target as SerialDescriptor
                val v = p1 as Int
                PluginGeneratedSerialDescriptorKt.a(t, v)
            }
            8 -> {
                val t = target as PolymorphicSerializer<*>
                val v = p1 as ClassSerialDescriptorBuilder
                PolymorphicSerializer.b(t, v)
            }
            // New blessing entries are appended to the holder's list and the whole adapter is
            // refreshed; with a null adapter the list still grows but nothing is redrawn.
            9 -> {
                val t = target as BlessingHolder
                val v = p1 as BlessPreInstallWordBeanOnApi
                t.list.addAll(v.blessing)
                t.adapter?.notifyDataSetChanged()
                Unit
            }
            10 -> {
                // Binding goes through the bindImage extension on the row state, with the image
                // view as its argument.
                val t = target as ProductInformationRowState
                val v = p1 as ImageView
                t.bindImage(v)
            }
            // Cases 11 to 14 hand the clicked view to a submit or dismiss helper of the prop
            // action or animation fragment.
            11 -> {
                val t = target as PropActionTabFragment
                val v = p1 as View
                PropActionTabFragment.onSubmitClick(t, v)
            }
            12 -> {
                val t = target as PropActionTypeFragment
                val v = p1 as View
                PropActionTypeFragment.dismissTabFragment(t, v)
            }
            13 -> {
                val t = target as PropAnimTabFragment
                val v = p1 as View
                PropAnimTabFragment.onDialogSubmitClicked(t, v)
            }
            14 -> {
                val t = target as PropAnimTypeFragment
                val v = p1 as View
                PropAnimTypeFragment.dismissTabFragment(t, v)
            }
            // The album recommendation response goes to the prop type fragment's album loader.
            15 -> {
                val t = target as PropTypeFragment
                val v = p1 as AlbumRecomRespOnApi
                PropTypeFragment.invokeLoadDataAlbums(t, v)
            }
            // Cases 16 and 17 pass the Int result of the privacy or delete request, unchanged, to
            // ResourceAPI's success helpers.
            16 -> {
                val t = target as `ResourceAPI$privacy$proxyCallBack$1`
                val v = p1 as Int
                ResourceAPI.privacySuccess(t, v)
            }
            17 -> {
                val t = target as `ResourceAPI$delete$proxyCallBack$1`
                val v = p1 as Int
                ResourceAPI.deleteSuccess(t, v)
            }
            // Cases 18 to 26 forward ResourceAPI results to the matching callback's success
            // helper: detail beans, Strings, Lists, or fastjson JSONArray values for the callBack
            // variants.
            18 -> {
                val t = target as `ResourceAPI$actionDetail$1`
                val v = p1 as BoneActionDetailOnApi
                `ResourceAPI$actionDetail$1`.actionDetailSuccess(t, v)
            }
            19 -> {
                val t = target as `ResourceAPI$actionResource$1`
                val v = p1 as String
                `ResourceAPI$actionResource$1`.actionResourceSuccess(t, v)
            }
            20 -> {
                val t = target as `ResourceAPI$boneBuyList$1`
                val v = p1 as List<*>
                `ResourceAPI$boneBuyList$1`.boneBuyListSuccess(t, v)
            }
            21 -> {
                val t = target as `ResourceAPI$boneBuyList$callBack$1`
                val v = p1 as JSONArray
                `ResourceAPI$boneBuyList$callBack$1`.boneBuyListCallBackSuccess(t, v)
            }
            22 -> {
                val t = target as `ResourceAPI$boneFavList$1`
                val v = p1 as List<*>
                `ResourceAPI$boneFavList$1`.boneFavListSuccess(t, v)
            }
            23 -> {
                val t = target as `ResourceAPI$boneFavList$callBack$1`
                val v = p1 as JSONArray
                `ResourceAPI$boneFavList$callBack$1`.boneFavListCallBackSuccess(t, v)
            }
            24 -> {
                val t = target as `ResourceAPI$skinDetail$1`
                val v = p1 as BoneSkinDetailOnApi
                `ResourceAPI$skinDetail$1`.skinDetailSuccess(t, v)
            }
            25 -> {
                val t = target as `ResourceAPI$skinResource$1`
                val v = p1 as String
                `ResourceAPI$skinResource$1`.skinResourceSuccess(t, v)
            }
            26 -> {
                val t = target as `ResourceAPI$userResourceBySkeleton$1`
                val v = p1 as String
                `ResourceAPI$userResourceBySkeleton$1`.userResourceBySkeletonSuccess(t, v)
            }
            // Here the roles swap: target is the ResourceInfo and p1 is the ImageView that
            // receives its img_url through ImageLoader.
            27 -> {
                val t = target as ResourceInfo
                val v = p1 as ImageView
                ImageLoader.Companion.loadImage(v, t.img_url)
                Unit
            }
            // The list goes to the roles fragment's helper, which receives the fragment as well.
            28 -> {
                val t = target as RolesFragment
                val v = p1 as List<*>
                RolesFragment.buildMaterialWrappers(t, v)
            }
            else->{
                // Every unmatched switchId lands here, and the Boolean argument is written to the
                // controller's isError value.
                val t = target as MenuFilterController
                val v = p1 as Boolean
                t.isError.value = v
                Unit
            }
        }
    }
}
