/*
 * Reads route parameters from an Intent on a background coroutine and fills in a bone description,
 * skin content, skeleton and editable skin part types, then reports the outcome on the UI thread
 * through a stateful callback. Skin content comes either as inline JSON or from a router whose URL
 * is resolved into part descriptions. Callers should read the lateinit fields only after success
 * is reported, since a failure can leave some of them unset.
 */
package com.alnedex.android.page.stage.ui.bone.skin.make

import android.content.Intent

import com.alnedex.android.basics.appcompat.util.ResourcesUtil
import com.alnedex.android.basics.service.callback.BaseStatefulCallBack
import com.alnedex.android.basics.service.callback.StatefulCallBack
import com.alnedex.android.basics.service.third.json.JsonUtil
import com.alnedex.android.direct.service.service.ServiceCode
import com.alnedex.android.page.stage.R
import com.alnedex.android.page.stage.service.StageServiceContext
import com.alnedex.android.page.stage.service.bone.skin.part.BoneSkinPartType
import com.alnedex.android.play.stage.core.draw.common.element.bone.BoneDesc
import com.alnedex.android.play.stage.core.draw.common.element.bone.skin.SkinContentDesc
import com.alnedex.android.play.stage.core.draw.common.element.bone.skin.SkinContentDescCreator
import com.alnedex.android.play.stage.core.draw.common.element.bone.skin.SkinContentDescRouter
import com.alnedex.android.play.stage.core.draw.common.element.bone.skin.SkinPartDescUtil
import com.alnedex.android.play.stage.core.draw.huochairen.util.SkinResourceResolver
import com.syneren.kotlin.collections.MutableListSupport
import com.alnovik.piecesbone.entity.Skeleton
import com.callevex.android.library.router.RouteHelpUtil

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class SkinIntentData {

	lateinit var boneDesc: BoneDesc
	lateinit var skeleton: Skeleton

	var boneSkinPartTypeList: MutableList<BoneSkinPartType> = ArrayList()

	var resource_type = 0

	var listen_choose: Boolean = false

	lateinit var skinContentDesc: SkinContentDesc

	/**
	 * Nothing runs until the returned callback's execute is invoked, which launches the work on
	 * GlobalScope. Any thrown exception ends in the catch below and reports code 404, including a
	 * missing bone_desc hitting the !! operator.
	 */
	fun parseIntent(intent: Intent): StatefulCallBack<Boolean> {
		return object : BaseStatefulCallBack<Boolean>() {
			override fun execute() {
				GlobalScope.launch {
					try {
						val params = RouteHelpUtil.getRouteMapParam(intent)
						boneDesc = JsonUtil.parseObject(params["bone_desc"]!!.toString(), BoneDesc::class.java)!!
						var value = params["skin_content_desc"]
						// With no inline skin_content_desc, the content is built from
						// skin_content_router instead.
						if (value == null) {
							// 骨骼资源路由
							val routerSkinContentDesc =
								JsonUtil.parseObject(params["skin_content_router"].toString(), SkinContentDescRouter::class.java)!!
							// 加载皮肤部件
							val partDescList = SkinResourceResolver.readPartList(routerSkinContentDesc.url)
							if (null == partDescList) {
								invokeFailOnUiThread(ServiceCode.DATA_ERROR.code, ResourcesUtil.getString(R.string.skin_parse_fail))
								return@launch
							} else {
								skinContentDesc = SkinContentDescCreator.createFromRoute(routerSkinContentDesc, partDescList)
							}
						} else {
							skinContentDesc = JsonUtil.parseObject(value.toString(), SkinContentDesc::class.java)!!
						}
						// 可多选的插槽
						val canMultiSelectSlotList: MutableSet<String> = mutableSetOf()
						// Collects each slot that has more than one attachment so its part type
						// can be removed later. For example, a slot with 3 attachments is
						// collected, while a slot with 1 is not.
						for (partDesc in skinContentDesc.skinPartDescList) {
							if (SkinPartDescUtil.getAttachmentMap(partDesc).size > 1) {
								canMultiSelectSlotList.add(SkinPartDescUtil.getSlotName(partDesc))
							}
						}
						value = params["listen_choose"]
						// Only a real Boolean is accepted, so a string such as "true" leaves
						// listen_choose false.
						if (value is Boolean) {
							listen_choose = value
						}
						// A missing resource_type defaults to 0. A non-numeric value throws
						// NumberFormatException, which the catch reports as a failure.
						resource_type = (params["resource_type"] ?: "0").toString().toInt()
						RESOURCE_TYPE = resource_type
						// 骨骼数据
						val skeleton = StageServiceContext.boneSkeleton().getSkeleton(boneDesc)
						if (null == skeleton) {
							invokeFailOnUiThread(404, ResourcesUtil.getString(R.string.bone_data_load_fail))
							return@launch
						} else {
							this@SkinIntentData.skeleton = skeleton
						}
						// 皮肤类型列表
						var boneSkinPartTypeList =
							StageServiceContext.boneSkinPart().querySkinPartTypeList(boneDesc.id.toString(), "zh", skeleton).toMutableList()
						// 过滤掉不可编辑的部件类型
						MutableListSupport.removeIfAccept(boneSkinPartTypeList) {
							!it.editable
						}
						// 过滤掉可多选插槽对应的部件类型
						MutableListSupport.removeIfAccept(boneSkinPartTypeList) {
							// Here partId is compared against the slot names collected above.
							canMultiSelectSlotList.contains(it.partId)
						}
						// 排序
						if (boneSkinPartTypeList.size > 1) {
							boneSkinPartTypeList.sortBy { it.order }
						}
						// addAll appends to the existing list, so parsing twice on the same
						// instance adds the entries again.
						this@SkinIntentData.boneSkinPartTypeList.addAll(boneSkinPartTypeList)
						invokeSuccessOnUiThread(true)
					} catch (e: Throwable) {
						e.printStackTrace()
						invokeFailOnUiThread(404, ResourcesUtil.getString(R.string.bone_data_load_fail))
					}
				}
			}
		}
	}


	companion object {

		/**
		 * Holds a copy of the resource_type from the most recent parse and is shared by every
		 * instance.
		 */
		var RESOURCE_TYPE = 0

	}

}
