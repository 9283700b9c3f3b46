/*
 * Wraps the skeleton, skin, animation and square endpoints behind StatefulCallBack objects that
 * callers run later. Five query methods return an anonymous BaseStatefulCallBack whose execute
 * builds a MultiTypeHttpStatefulCallBack request, converts the parsed API beans into app-side
 * elements in onSuccess, and passes the result, or the error code and message, to the outer
 * callback. For these wrapped methods no request is built until execute runs, and the skin queries
 * answer the base bone id from the companion's local data without any request. The square and draw
 * methods return the HTTP callback itself, so the caller attaches handlers and runs it.
 */
package com.alnedex.android.direct.service.api.bone

import com.alnedex.android.direct.service.bean.BoneMaterialElement
import com.alnedex.android.direct.service.bean.BoneSkinMaterialElement
import com.alnedex.android.basics.service.callback.StatefulCallBack
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.TypeReference
import com.alnedex.android.basics.service.callback.common.DefaultHttpStatefulCallBack
import com.alnedex.android.basics.service.callback.common.MultiTypeHttpStatefulCallBack
import com.alnedex.android.basics.service.instance.BaseSingleInstanceService
import com.alnedex.android.basics.service.third.json.JsonUtil
import com.alnedex.android.direct.service.api.APIUrls
import com.alnedex.android.direct.service.api.params.APIParams
import com.alnedex.android.direct.service.api.params.compress.APICompressParams
import com.alnedex.android.direct.service.bean.BoneActionOnApi
import com.alnedex.android.direct.service.bean.BoneAnimationMaterialElement
import com.alnedex.android.direct.service.bean.BoneAnimationMaterialElementFromApi
import com.alnedex.android.direct.service.bean.BoneAnimationMaterialElementWithCate
import com.alnedex.android.direct.service.bean.BoneMaterialElementOnApi
import com.alnedex.android.direct.service.bean.SkinBaseInfoElementFromApi
import com.alnedex.android.direct.service.bean.SkinMaterialElementOnApi
import com.alnedex.android.direct.service.bean.SquareMaterialElementFromApi
import com.alnedex.android.direct.service.bean.convertBoneActionOnApiToOwnerRemoteMaterialElementList
import com.alnedex.android.direct.service.bean.convertBoneMaterialElementOnApi
import com.alnedex.android.direct.service.bean.convertBoneMaterialElementOnApiList
import com.alnedex.android.direct.service.bean.convertSkinMaterialElementOnApiList
import com.alnedex.android.basics.service.callback.BaseStatefulCallBack

/**
 * Holds no fields of its own: every method builds its own parameters and callback, so calls do not
 * share state through this instance.
 */
class BoneAPI : BaseSingleInstanceService() {


    /**
     * 请求骨骼ID 对应的所有动作数据
     */
    fun queryBoneAnimationMaterial(boneId: Int): StatefulCallBack<List<BoneAnimationMaterialElement>> {
        // Passes filter 0 and boneUid 0, so the request always sends filter=0 and
        // bone_owner_uid=0.
        return queryBoneAnimationMaterial(boneId, 0, 0)
    }


    fun queryBoneAnimationMaterial(boneId: Int, filter: Int, boneUid: Long): StatefulCallBack<List<BoneAnimationMaterialElement>> {

        // Built once per call to this method and captured by the callback, so running execute more
        // than once sends the same array: a single COMPRESS_TYPE_NONE entry.
        var compress = JSONArray()
        compress.add(APICompressParams.COMPRESS_TYPE_NONE)

        // 包装结果函数
        return object : BaseStatefulCallBack<List<BoneAnimationMaterialElement>>() {

            // Builds a fresh HTTP request each time it runs. It always asks for 20 items with
            // sk_id 0, and uses boneId as the "type" parameter.
            override fun execute() {
                MultiTypeHttpStatefulCallBack.newCallBack<List<BoneActionOnApi>>(
                    object : TypeReference<List<BoneActionOnApi>>() {}.type
                ).atUrl(
                    APIUrls.getUrl("/skeleton/data/list")
                ).withArg(
                    APIParams.basic()
                        .putSpec("count", 20)
                        .putSpec("type", boneId)
                        .putSpec("sk_id", 0)
                        .putSpec("filter", filter)
                        .putSpec("bone_owner_uid", boneUid)
                        .putSpec("compress", compress)
                        .getTarget()
                ).buildCallerCallBack(
                ).onSuccess {
                    // Converts the list of BoneActionOnApi into BoneAnimationMaterialElement
                    // items. Success is reported with invokeSuccessThisThread, but failure goes
                    // through invokeFailOnUiThread, so the two outcomes use different invoke
                    // methods.
                    invokeSuccessThisThread(it.convertBoneActionOnApiToOwnerRemoteMaterialElementList())
                }.onFail { i: Int, message: String ->
                    invokeFailOnUiThread(i, message)
                }.execute()
            }
        }
    }


    /**
     * 按照骨骼获取对应的皮肤列表
     */

    fun queryBoneSkinListByBone(boneId: Long): StatefulCallBack<List<BoneSkinMaterialElement>> {

        // Same single-entry compress array as the other queries, shared by every run of this
        // callback.
        var compress = JSONArray()
        compress.add(APICompressParams.COMPRESS_TYPE_NONE)

        return object : BaseStatefulCallBack<List<BoneSkinMaterialElement>>() {
            override fun execute() {

                // 判断是否请求基础骨骼
                if (boneId == BASE_BONE_ID_HUOCHAIREN) {
                    // 请求基础骨骼
                    invokeSuccess(
                        listOf(BASE_BONE_SKIN_DATA).convertSkinMaterialElementOnApiList()
                    )
                    // Without this return, the base-bone case would also send the network request
                    // and report success a second time.
                    return
                }
                // Asks for up to 200 skins of the given bone type, without the filter and
                // bone_owner_uid parameters that queryBoneSkinListByBone2 adds.
                MultiTypeHttpStatefulCallBack.newCallBack<List<SkinMaterialElementOnApi>>(
                    object : TypeReference<List<SkinMaterialElementOnApi>>() {}.type
                ).atUrl(
                    APIUrls.getUrl("/skeleton/skin/list")
                ).withArg(
                    APIParams.basic()
                        .putSpec("count", 200)
                        .putSpec("type", boneId)
                        .putSpec("compress", compress)
                        .getTarget()
                ).buildCallerCallBack()
                    .onSuccess {

                        // Reported through invokeSuccess and invokeFail, unlike
                        // queryBoneSkinListByBone2, which uses the ThisThread variants for the
                        // same data.
                        invokeSuccess(it.convertSkinMaterialElementOnApiList())
                    }.onFail { i: Int, message: String ->
                        invokeFail(
                            i,
                            message
                        )
                    }.execute()
            }
        }
    }

    /**
     * Same request and base-bone shortcut as queryBoneSkinListByBone. It adds filter and
     * bone_owner_uid to the request and reports every outcome through the ThisThread invoke
     * methods.
     */
    fun queryBoneSkinListByBone2(boneId: Long, filter: Int, boneUid: Long): StatefulCallBack<List<BoneSkinMaterialElement>> {

        var compress = JSONArray()
        compress.add(APICompressParams.COMPRESS_TYPE_NONE)

        return object : BaseStatefulCallBack<List<BoneSkinMaterialElement>>() {
            override fun execute() {

                // 判断是否请求基础骨骼
                if (boneId == BASE_BONE_ID_HUOCHAIREN) {
                    // 请求基础骨骼
                    invokeSuccessThisThread(
                        listOf(BASE_BONE_SKIN_DATA).convertSkinMaterialElementOnApiList()
                    )
                    // Returns early so the local base skin is the only result and no request
                    // follows.
                    return
                }
                val callbackType =
                    object : TypeReference<List<SkinMaterialElementOnApi>>() {}.type
                MultiTypeHttpStatefulCallBack.newCallBack<List<SkinMaterialElementOnApi>>(
                    callbackType
                ).atUrl(
                    APIUrls.getUrl("/skeleton/skin/list")
                ).withArg(
                    APIParams.basic()
                        .putSpec("count", 200)
                        .putSpec("type", boneId)
                        .putSpec("filter", filter)
                        .putSpec("bone_owner_uid", boneUid)
                        .putSpec("compress", compress)
                        .getTarget()
                ).buildCallerCallBack()
                    .onSuccess {

                        // The two queryBoneSkinListByBone2 overloads share this conversion path,
                        // so a change to the conversion affects both.
                        invokeSuccessThisThread(it.convertSkinMaterialElementOnApiList())
                    }.onFail { i: Int, message: String ->
                        invokeFailThisThread(
                            i,
                            message
                        )
                    }.execute()
            }
        }
    }


    fun queryBoneSkinListByBone2(boneId: Long): StatefulCallBack<List<BoneSkinMaterialElement>> {
        // Delegates with filter 0 and boneUid 0, which are still sent explicitly as request
        // parameters.
        return queryBoneSkinListByBone2(boneId, 0, 0)
    }


    /**
     * 获取Bone列表
     */
    fun queryBoneList(type: Int = BoneAbilityManifest.queryBoneAbilityGroupOfCurrentApp()): StatefulCallBack<List<BoneMaterialElement>> {

        // The default for type is evaluated on each call, so it reflects BoneAbilityManifest's
        // answer at the moment queryBoneList is invoked.
        var compress = JSONArray()
        compress.add(APICompressParams.COMPRESS_TYPE_NONE)

        return object : BaseStatefulCallBack<List<BoneMaterialElement>>() {
            override fun execute() {
                MultiTypeHttpStatefulCallBack.newCallBack<List<BoneMaterialElementOnApi>>(
                    object : TypeReference<List<BoneMaterialElementOnApi>>() {}.type
                ).atUrl(
                    APIUrls.getUrl("/skeleton/type/list")
                ).withArg(
                    APIParams.basic()
                        .putSpec("count", 20)
                        .putSpec("compress", compress)
                        .putSpec("type", type)
                        .getTarget()
                ).buildCallerCallBack().onSuccess {

                    // 去掉基础骨骼和没有皮肤的数据
                    val filterList = ArrayList<BoneMaterialElementOnApi>(it)
                    // Works on a copy, so the list handed over by the HTTP callback is never
                    // modified. The iterator's remove is used so that elements can be deleted
                    // while looping without a ConcurrentModificationException.
                    val filterIterator = filterList.iterator()
                    while (filterIterator.hasNext()) {
                        val next = filterIterator.next()
                        // The literal 1001L matches BASE_BONE_ID_HUOCHAIREN but is not tied to it,
                        // so changing the constant does not change this filter. For example, a
                        // response of types [1001 with skin, 1002 with skin, 1003 with null skin]
                        // keeps only 1002.
                        if (next.type == 1001L || next.skin == null) {
                            filterIterator.remove()
                        }
                    }

                    // The converted list is copied into a new ArrayList before it is handed to the
                    // caller.
                    val list =
                        ArrayList(filterList.convertBoneMaterialElementOnApiList())
                    invokeSuccess(
                        list
                    )
                }.onFail { i: Int, message: String ->
                    invokeFail(
                        i,
                        message
                    )
                }.execute()
            }
        }
    }

    /**
     * 服装广场 批量展示接口
     */
    fun squareSkinBatchList(): StatefulCallBack<Any> {
        // The response is parsed as SquareMaterialElementFromApi but exposed as Any, so callers
        // must cast the result to that type themselves.
        val callbackType =
            object : TypeReference<SquareMaterialElementFromApi>() {}.type

        // Returned unwrapped: no conversion happens here, and the request only proceeds however
        // the caller drives the returned callback.
        return MultiTypeHttpStatefulCallBack.newCallBack<Any>(callbackType)
            .atUrl(APIUrls.getUrl("/get/square/batch/list"))
            .withArg(APIParams.basic().getTarget()).buildCallerCallBack()
    }

    /**
     * Sends skin_id and bone_id. The detail response is parsed as a BoneMaterialElementOnApi and
     * typed as Any for the caller.
     */
    fun squareSkinDetailWithSkinIdAndBoneId(boneId: Long, skinId: Long): StatefulCallBack<Any> {
        val callbackType =
            object : TypeReference<BoneMaterialElementOnApi>() {}.type

        // As in squareSkinBatchList, the HTTP callback is returned as is, with the raw API bean as
        // its result.
        return MultiTypeHttpStatefulCallBack.newCallBack<Any>(callbackType)
            .atUrl(
                APIUrls.getUrl("/get/square/skin/detail")
            ).withArg(
                APIParams.basic()
                    .putSpec("skin_id", skinId)
                    .putSpec("bone_id", boneId)
                    .getTarget()
            ).buildCallerCallBack()
    }

    /**
     * 服装广场 根据分类获取皮肤列表
     */
    fun squareSkinListWithCateId(cateId: Int): StatefulCallBack<List<SkinBaseInfoElementFromApi>> {
        // Unlike the skeleton queries, no conversion is applied: callers receive
        // SkinBaseInfoElementFromApi beans directly.
        val callbackType =
            object : TypeReference<List<SkinBaseInfoElementFromApi>>() {}.type

        return MultiTypeHttpStatefulCallBack.newCallBack<List<SkinBaseInfoElementFromApi>>(callbackType)
            .atUrl(
                APIUrls.getUrl("/get/square/cate/list")
            ).withArg(
                APIParams.basic()
                    .putSpec("cate_id", cateId)
                    .getTarget()
            ).buildCallerCallBack()
    }

    /**
     * 服装广场 抽卡
     */
    fun drawSkinWithSkinId(boneId: Long, skinId: Long): StatefulCallBack<String> {
        // Uses DefaultHttpStatefulCallBack without a TypeReference, so the result is typed as a
        // String instead of being parsed into a bean.
        return DefaultHttpStatefulCallBack
            .newCallBack()
            .atUrl(APIUrls.getUrl("/draw/square/skin"))
            .withArg(
                APIParams.basic()
                    .putSpec("bone_id", boneId)
                    .putSpec("skin_id", skinId)
                    .getTarget()
            ).buildCallerCallBack()
    }

    /**
     * 按分类获取骨骼对应的动作数据
     */
    fun queryBoneAnimationMaterialWithCate(boneId: Int): StatefulCallBack<BoneAnimationMaterialElementFromApi> {
        // The server returns body and face actions separately. This callback converts both lists
        // into one BoneAnimationMaterialElementFromApi.
        return object : BaseStatefulCallBack<BoneAnimationMaterialElementFromApi>() {

            override fun execute() {

                val callbackType =
                    object : TypeReference<BoneAnimationMaterialElementWithCate>() {}.type
                // Sends only bone_id. There is no count or compress parameter, unlike
                // queryBoneAnimationMaterial.
                MultiTypeHttpStatefulCallBack.newCallBack<BoneAnimationMaterialElementWithCate>(
                    callbackType
                ).atUrl(
                    APIUrls.getUrl("/get/data/category/list")
                ).withArg(
                    APIParams.basic()
                        .putSpec("bone_id", boneId)
                        .getTarget()
                ).buildCallerCallBack().onSuccess {

                    val responseApi = BoneAnimationMaterialElementFromApi()
                    // The converted list is cast to MutableList to fit the body_list field.
                    // face_list below goes through the same conversion and cast.
                    responseApi.body_list =
                        it.body_list.convertBoneActionOnApiToOwnerRemoteMaterialElementList() as MutableList<BoneAnimationMaterialElement>
                    responseApi.face_list =
                        it.face_list.convertBoneActionOnApiToOwnerRemoteMaterialElementList() as MutableList<BoneAnimationMaterialElement>

                    // Success goes through invokeSuccessThisThread and failure through
                    // invokeFailOnUiThread, the same split as queryBoneAnimationMaterial.
                    invokeSuccessThisThread(
                        responseApi
                    )

                }.onFail { i: Int, message: String ->
                    invokeFailOnUiThread(i, message)
                }.execute()
            }
        }
    }


    fun queryBoneById(boneID: Long): StatefulCallBack<BoneMaterialElement> {
        // Makes no network request: execute parses JSON text held in this method and reports it
        // synchronously through invokeSuccess.
        return object : BaseStatefulCallBack<BoneMaterialElement>() {
            override fun execute() {

                val json =
                    "{\n" +
                            "  \"compress\": 1,\n" +
                            "  \"name\": \"dai-tou-ren\",\n" +
                            "  \"icon\": \"http://imgs.cdn.example/data/2020-09-12/325a711fc8d04b8591f69102916b76d3.jpeg\",\n" +
                            "  \"skin\": {\n" +
                            "    \"sk_id\": 103,\n" +
                            "    \"compress\": 1,\n" +
                            "    \"name\": \"huo-chai-ren\",\n" +
                            "    \"icon\": \"http://imgs.cdn.example/data/2020-09-12/325a711fc8d04b8591f69102916b76d3.jpeg\",\n" +
                            "    \"url\": \"http://imgs.cdn.example/data/2020-09-12/2f46d33e524145fba95c7e633ecbf7c3.json\"\n" +
                            "  },\n" +
                            "  \"type\": 1002,\n" +
                            "  \"url\": \"http://imgs.cdn.example/data/2020-09-11/7c927ab1a7f64297a9e52eb590ded4c2.json\"\n" +
                            "}"

                // The !! throws a NullPointerException inside execute if JsonUtil.parseObject
                // returns null, so the embedded JSON must stay parseable as
                // BoneMaterialElementOnApi.
                val apiObject = JsonUtil.parseObject(
                    json,
                    BoneMaterialElementOnApi::class.java
                )!!

                // Runs through the same conversion as the list endpoints, so the result has the
                // same shape as items from queryBoneList.
                val result = apiObject.convertBoneMaterialElementOnApi()

                invokeSuccess(
                    result
                )
            }
        }
    }


    companion object {

        /**
         * 基础骨骼的唯一ID
         */


        const val BASE_BONE_ID_HUOCHAIREN = 1001L


        // 用来显示的 假数据

        private val BASE_BONE_SKIN_DATA =
            SkinMaterialElementOnApi(
                0,
                "base",
                "file:///android_asset/bone_animation_data/huochairen/skin/base.json",
                "file:///android_asset/bone_animation_res/huochairen/logo_base.png",
                0L,
                0
            )
    }
}
