/*
 * Maps a fixed integer id to one no-argument action, so one class can stand in for many small
 * lambdas: invoke switches on actionId and either returns a new object or a value from another
 * helper, runs a side effect and returns Unit, or just returns Unit. The id never changes after
 * construction, so each instance always takes the same branch.
 */
package com.callevex.android.inner

import android.media.MediaCodec
import android.os.Bundle
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import com.alnedex.android.direct.service.api.APIContext
import com.alnedex.android.direct.service.bean.user.active.gift.UserGift
import com.brinotia.pieces.R
import com.brinotia.pieces.template.player.three.dimen.ui.player.persist.ThreeDraftDto
import com.brinotia.threedimen.`ThreeDimenShowActivity$initSurfaceView$onRendererInit$1`
import com.brinotia.threedimen.fragment.role.RoleCategoryTypeFragment
import com.brinotia.threedimen.holder.ThreeDimenActionHolder
import com.brinotia.threedimen.holder.ThreeDimenAlbumActionHolder
import com.brinotia.threedimen.holder.actionPanelInitialState
import com.brinotia.threedimen.holder.threeDimenMaterialCardEmptyCallback
import com.brinotia.threedimen.holder.threeDimenMaterialListInitialState
import kotlinx.serialization.json.JsonElementSerializer

/**
 * 多个常量 标记 Lambda
 * */
class ActionSupplier(private val actionId: Int) : Function0<Any?> {

	/**
	 * Both arguments are ignored; the instance is fixed to id 8, whose branch only returns Unit.
	 */
	constructor(giftPanel: GiftPanel, gift: UserGift) : this(8)

	override fun invoke(): Any? {
		return when (actionId) {
			0 -> JsonElementSerializer.e()
			1 -> JsonElementSerializer.f()
			2 -> ThreeDimenViewModel()
			3 -> {
				// The new fragment gets fromActivity=false and category=3 as its arguments.
				val bundle = Bundle()
				bundle.putBoolean("fromActivity", false)
				bundle.putInt("category", 3)
				val fragment = ModelCategoryFragment()
				fragment.arguments = bundle
				fragment
			}
			4 -> {
				// Starts the request and returns Unit at once; its outcome goes to the two
				// callbacks, not to the caller.
				APIContext.mission().marketComment()
					.onSuccess(SuccessCallback(8)).onFail(FailCallback(22)).execute()
				Unit
			}
			5 -> Unit
			6 -> Unit
			7 -> RoleCategoryTypeFragment.defaultClickAction()
			8, 9 -> Unit
			10 -> actionPanelInitialState()
			11 -> ThreeDimenActionHolder.emptyActionCallback()
			12 -> ThreeDimenAlbumActionHolder.albumCardEmptyCallback()
			13 -> threeDimenMaterialCardEmptyCallback()
			14 -> threeDimenMaterialListInitialState()
			15 -> `ThreeDimenShowActivity$initSurfaceView$onRendererInit$1`.rendererInitCallback()
			16 -> ThreeDraftDto.cinemaLensListSerializer()
			// Structural equality means writing an equal value is not treated as a change.
			17 -> mutableStateOf(false, structuralEqualityPolicy())
			18 -> MediaCodec.BufferInfo()
			19 -> Unit
			20 -> Unit
			21 -> Unit
			22 -> {
				ToastUtils.showShortToast(AppContextProvider.appContext(), ResourceUtils2.getString2(R.string.publish_fail))
				Unit
			}
			else -> {
				// Any id outside 0..22 lands here and shows the success toast.
				ToastUtils.showShortToast(AppContextProvider.appContext(), ResourceUtils2.getString2(R.string.publish_success))
				Unit
			}
		}
	}
}
