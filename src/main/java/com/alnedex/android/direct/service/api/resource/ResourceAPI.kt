/*
 * Wraps the app's resource HTTP endpoints as deferred callbacks covering skeleton action data,
 * skins, favourites, purchase lists, privacy, rename and deletion. Each method builds a request
 * through one of the Http callback builders, using APIParams.basic() plus endpoint fields and an
 * APIUrls path, and returns a callback that only sends when execute() is called. Results arrive
 * through onSuccess/onFail; most public methods wrap an internal *OnApi request in an outer
 * BaseStatefulCallBack that converts the raw bean or forwards the failure code and message
 * unchanged. Callers reach the service through the shared INSTANCE.
 */
package com.alnedex.android.direct.service.api.resource

import com.alnedex.android.direct.service.bean.SpecBoneMaterialElement
import com.alnedex.android.direct.service.bean.bone.BoneActionDetail
import com.alnedex.android.direct.service.bean.bone.BoneSkinDetail
import com.alnedex.android.basics.service.callback.StatefulCallBack
import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.alibaba.fastjson.TypeReference
import com.alnedex.android.basics.service.callback.common.DefaultHttpStatefulCallBack
import com.alnedex.android.basics.service.callback.common.MultiTypeHttpStatefulCallBack
import com.alnedex.android.basics.service.callback.common.StringBodyHttpStatefulCallBack
import com.alnedex.android.basics.service.instance.BaseSingleInstanceService
import com.alnedex.android.basics.service.third.json.JsonUtil
import com.alnedex.android.direct.service.api.APIUrls
import com.alnedex.android.direct.service.api.params.APIParams
import com.alnedex.android.direct.service.bean.ActionResource
import com.alnedex.android.direct.service.bean.BoneMaterialElementOnApi
import com.alnedex.android.direct.service.bean.ResSkeletonMaterialTypeBeanOnApi
import com.alnedex.android.direct.service.bean.bone.BoneActionDetailOnApi
import com.alnedex.android.direct.service.bean.bone.BoneSkinDetailOnApi
import com.alnedex.android.direct.service.bean.bone.convertBoneActionDetailOnApi
import com.alnedex.android.direct.service.bean.bone.convertBoneSkinDetailOnApi
import com.alnedex.android.direct.service.bean.convertSpecBoneMaterialElementOnApi
import com.alnedex.android.direct.service.enums.ActionType
import com.alnedex.android.basics.service.callback.BaseStatefulCallBack
import com.callevex.android.inner.decrypt
import com.callevex.android.inner.encrypt
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * Every method here only builds requests; nothing goes over the network until the returned
 * callback's execute() runs, so handlers must be attached before that call.
 */
class ResourceAPI : BaseSingleInstanceService() {

    /**
     * Creates a fresh inner request from actionDetailInner on each execute(), converts the
     * BoneActionDetailOnApi result with convertBoneActionDetailOnApi, and passes inner failures on
     * with the same code and message.
     */
    fun actionDetail(id: Long, type: Int): StatefulCallBack<BoneActionDetail> {
        return object : BaseStatefulCallBack<BoneActionDetail>() {
            override fun execute() {
                actionDetailInner(id, type).onSuccess {
                    invokeSuccess(it.convertBoneActionDetailOnApi())
                }.onFail { code, msg ->
                    invokeFail(code, msg)
                }.execute()
            }
        }
    }

    /**
     * Shares the "/resource/user/detail" endpoint and its type/res_id arguments with
     * skinDetailInner; only the TypeReference differs, so the same body shape is read as action
     * detail here.
     */
    internal fun actionDetailInner(id: Long, type: Int): StatefulCallBack<BoneActionDetailOnApi> {
        return MultiTypeHttpStatefulCallBack.newCallBack<BoneActionDetailOnApi>(object :
            TypeReference<BoneActionDetailOnApi>() {}.type)
            .atUrl(APIUrls.getUrl("/resource/user/detail"))
            .withArg(APIParams.basic().putSpec("type", type).putSpec("res_id", id).target)
            .buildCallerCallBack()
    }

    /**
     * Unlike the typed requests, this reads the raw string body so the prefix check below can run
     * before JSON parsing; count defaults to 10 and upack to an empty string.
     */
    fun actionResource(count: Int = 10, upack: String = ""): StatefulCallBack<ActionResource> {
        // The server receives type as a JSON array holding the single ActionType.SK_DATA value,
        // not a bare number.
        val type = JSONArray().apply { add(ActionType.SK_DATA.type) }
        val caller = StringBodyHttpStatefulCallBack.newCallBack().atUrl(APIUrls.getUrl("/resource/user/action")).withArg(
            APIParams.basic().putSpec("count", count).putSpec("type", type).putSpec("upack", upack).target
        ).buildCallerCallBack()
        return object : BaseStatefulCallBack<ActionResource>() {
            override fun execute() {
                caller.onSuccess {
                    // An empty body becomes a local failure with code 404 and the handler returns
                    // early, so invokeSuccess is never reached with nothing to parse.
                    if (TextUtils.isEmpty(it.toString())) {
                        invokeFail(404, "response is empty!")
                        return@onSuccess
                    }
                    var json = it.toString()
                    // a "0001" prefix marks an encrypted body
                    if (json.startsWith("0001")) {
                        // Drops exactly the four prefix characters, so "0001abc" leaves "abc" for
                        // decrypt(); a body without the prefix is parsed as is.
                        json = it.toString().substring(4)
                        json = json.decrypt()
                    }
                    // fastjson maps the plain or decrypted text straight to ActionResource; a body
                    // that is not valid JSON makes parseObject throw inside this success handler
                    // instead of reaching invokeFail.
                    invokeSuccess(
                        JSON.parseObject(
                            json, ActionResource::class.java
                        )
                    )
                }.onFail { code, msg ->
                    invokeFail(code, msg)
                }.execute()
            }
        }
    }

    /**
     * Asks for the skeleton type list of action data, passing SK_DATA as the type array and a
     * one-element compress array holding 1.
     */
    fun actionSkeletonTypeFromApi(): StatefulCallBack<List<ResSkeletonMaterialTypeBeanOnApi>> {
        return queryUserSkeletonTypeFromApi(JSONArray().also {
            it.add(ActionType.SK_DATA.type)
        }, JSONArray().also { it.add(1) })
    }

    /**
     * Shared by the action and skin variants; both arguments go out as JSON arrays, and the
     * response is read straight as a list of ResSkeletonMaterialTypeBeanOnApi without any
     * conversion.
     */
    private fun queryUserSkeletonTypeFromApi(
        actionType: JSONArray, compress: JSONArray
    ): StatefulCallBack<List<ResSkeletonMaterialTypeBeanOnApi>> {
        return MultiTypeHttpStatefulCallBack.newCallBack<List<ResSkeletonMaterialTypeBeanOnApi>>(object :
            TypeReference<List<ResSkeletonMaterialTypeBeanOnApi>>() {}.type)
            .atUrl(APIUrls.getUrl("/resource/user/skeleton/type"))
            .withArg(
                APIParams.basic().putSpec("type", actionType).putSpec("compress", compress).target
            )
            .buildCallerCallBack()
    }

    /**
     * Sends fav_type 1 with fav_option 1; deleteBoneFav differs only by fav_option 2.
     */
    fun addBoneFav(releId: Long): StatefulCallBack<Long> {
        return userFavOption(releId, 1, 1)
    }

    /**
     * Two stages: the inner callback turns the raw JSONArray from userBuyList(12) into
     * BoneMaterialElementOnApi beans, and the returned outer callback maps those into
     * SpecBoneMaterialElement.
     */
    fun boneBuyList(): StatefulCallBack<List<SpecBoneMaterialElement>> {
        val callBack = object : BaseStatefulCallBack<List<BoneMaterialElementOnApi>>() {
            override fun execute() {
                userBuyList(12).onSuccess {
                    val list = ArrayList<BoneMaterialElementOnApi>()
                    // Each array element is re-serialized and parsed one by one, so an element
                    // that JsonUtil cannot turn into a bean is skipped while the rest of the list
                    // is still delivered.
                    for (index in 0 until it.size) {
                        val jsonObj = it.getJSONObject(index)
                        val jsonString = jsonObj.toJSONString()
                        val obj =
                            JsonUtil.parseObject(jsonString, BoneMaterialElementOnApi::class.java)
                        if (obj != null) {
                            // Every entry kept from the purchase list gets buy_count set to 1
                            // before conversion; boneFavList leaves this field alone.
                            obj.buy_count = 1
                            list.add(obj)
                        }
                    }
                    invokeSuccessThisThread(list)
                }.onFail { code, msg ->
                    invokeFailThisThread(code, msg)
                }.execute()
            }
        }
        // The outer stage reports success with invokeSuccessThisThread but failure with
        // invokeFailOnUiThread, so the two outcomes are delivered through different paths.
        return object : BaseStatefulCallBack<List<SpecBoneMaterialElement>>() {
            override fun execute() {
                callBack.onSuccess { elementList ->
                    invokeSuccessThisThread(elementList.map { element ->
                        element.convertSpecBoneMaterialElementOnApi()
                    })
                }.onFail { code, msg ->
                    invokeFailOnUiThread(code, msg)
                }.execute()
            }
        }
    }

    /**
     * Returns the consume list as an untyped JSONArray so callers can parse each element
     * themselves, as boneBuyList does.
     */
    internal fun userBuyList(type: Int): StatefulCallBack<JSONArray> {
        return MultiTypeHttpStatefulCallBack.newCallBack<JSONArray>(object :
            TypeReference<JSONArray>() {}.type)
            .atUrl(APIUrls.getUrl("/user/consume/list"))
            .withArg(
                APIParams.basic().putSpec("type", type).target
            )
            .buildCallerCallBack()
    }

    /**
     * Same two-stage shape as boneBuyList, but the source is userFavList(1) and no buy_count is
     * set.
     */
    fun boneFavList(): StatefulCallBack<List<SpecBoneMaterialElement>> {
        val callBack = object : BaseStatefulCallBack<List<BoneMaterialElementOnApi>>() {
            override fun execute() {
                userFavList(1).onSuccess {
                    val list = ArrayList<BoneMaterialElementOnApi>()
                    for (index in 0 until it.size) {
                        val jsonObj = it.getJSONObject(index)
                        val jsonString = jsonObj.toJSONString()
                        val obj =
                            JsonUtil.parseObject(jsonString, BoneMaterialElementOnApi::class.java)
                        if (obj != null) {
                            list.add(obj)
                        }
                    }
                    invokeSuccessThisThread(list)
                }.onFail { code, msg ->
                    invokeFailThisThread(code, msg)
                }.execute()
            }
        }
        return object : BaseStatefulCallBack<List<SpecBoneMaterialElement>>() {
            override fun execute() {
                // Passes true to convertSpecBoneMaterialElementOnApi, while boneBuyList calls it
                // with no argument.
                callBack.onSuccess { elementList ->
                    invokeSuccessThisThread(elementList.map { element ->
                        element.convertSpecBoneMaterialElementOnApi(true)
                    })
                }.onFail { code, msg ->
                    invokeFailOnUiThread(code, msg)
                }.execute()
            }
        }
    }

    /**
     * The type argument is sent under the key fav_type, matching the favourite option and status
     * requests.
     */
    internal fun userFavList(type: Int): StatefulCallBack<JSONArray> {
        return MultiTypeHttpStatefulCallBack.newCallBack<JSONArray>(object :
            TypeReference<JSONArray>() {}.type)
            .atUrl(APIUrls.getUrl("/resource/user/fav/list"))
            .withArg(
                APIParams.basic().putSpec("fav_type", type).target
            )
            .buildCallerCallBack()
    }

    /**
     * Returns the outer callback with the inner one already wired to it; running the result's
     * execute() runs the inner request, whose Int result or failure is forwarded.
     */
    fun delete(id: Long, type: Int): BaseStatefulCallBack<Int> {
        // type and res_id are not sent as separate fields; they are packed into one JSON object
        // that is serialized and encrypted into the data argument.
        val json = JSONObject().apply {
            put("type", type)
            put("res_id", id)
        }
        val caller =
            MultiTypeHttpStatefulCallBack.newCallBack<Int>(object :
                TypeReference<Int>() {}.type)
                .atUrl(APIUrls.getUrl("/resource/user/delete"))
                .withArg(
                    APIParams.basic().putSpec("data", json.toJSONString().encrypt()).target
                )
                .buildCallerCallBack()
        val resultCaller = object : BaseStatefulCallBack<Int>() {
            override fun execute() {
                caller.execute()
            }
        }
        // Handlers are attached here when the method runs, before any execute(), so even the first
        // run of resultCaller already has its outcome forwarded.
        caller.onSuccess {
            resultCaller.invokeSuccess(it)
        }.onFail { code, msg ->
            resultCaller.invokeFail(code, msg)
        }
        return resultCaller
    }

    /**
     * Same favourite request as addBoneFav with fav_option 2.
     */
    fun deleteBoneFav(releId: Long): StatefulCallBack<Long> {
        return userFavOption(releId, 1, 2)
    }

    /**
     * releId, option and type go out as rele_id, fav_option and fav_type; the response is read as
     * a Long.
     */
    private fun userFavOption(releId: Long, type: Int, option: Int): StatefulCallBack<Long> {
        return MultiTypeHttpStatefulCallBack.newCallBack<Long>(object :
            TypeReference<Long>() {}.type)
            .atUrl(APIUrls.getUrl("/resource/user/fav/option"))
            .withArg(
                APIParams.basic().putSpec("rele_id", releId).putSpec("fav_option", option)
                    .putSpec("fav_type", type).target
            )
            .buildCallerCallBack()
    }

    /**
     * Same outer/inner wiring as delete, but type, res_id and privacy are sent as plain separate
     * fields rather than one encrypted data value.
     */
    fun privacy(
        id: Long,
        type: Int,
        privacyValue: Int
    ): BaseStatefulCallBack<Int> {
        val caller = MultiTypeHttpStatefulCallBack.newCallBack<Int>(object :
            TypeReference<Int>() {}.type)
            .atUrl(APIUrls.getUrl("/resource/user/privacy"))
            .withArg(
                APIParams.basic().putSpec("type", type).putSpec("res_id", id)
                    .putSpec("privacy", privacyValue).target
            )
            .buildCallerCallBack()
        val resultCaller = object : BaseStatefulCallBack<Int>() {
            override fun execute() {
                caller.execute()
            }
        }
        caller.onSuccess {
            resultCaller.invokeSuccess(it)
        }.onFail { code, msg ->
            resultCaller.invokeFail(code, msg)
        }
        return resultCaller
    }

    /**
     * Mirrors actionDetail: a new inner request on each execute(), with the result converted
     * through convertBoneSkinDetailOnApi.
     */
    fun skinDetail(id: Long, type: Int): BaseStatefulCallBack<BoneSkinDetail> {
        return object : BaseStatefulCallBack<BoneSkinDetail>() {
            override fun execute() {
                skinDetailInner(id, type).onSuccess {
                    invokeSuccess(it.convertBoneSkinDetailOnApi())
                }.onFail { code, msg ->
                    invokeFail(code, msg)
                }.execute()
            }
        }
    }

    /**
     * Same URL and arguments as actionDetailInner, deserialized as BoneSkinDetailOnApi.
     */
    internal fun skinDetailInner(id: Long, type: Int): StatefulCallBack<BoneSkinDetailOnApi> {
        return MultiTypeHttpStatefulCallBack.newCallBack<BoneSkinDetailOnApi>(object :
            TypeReference<BoneSkinDetailOnApi>() {}.type)
            .atUrl(APIUrls.getUrl("/resource/user/detail"))
            .withArg(APIParams.basic().putSpec("type", type).putSpec("res_id", id).target)
            .buildCallerCallBack()
    }

    /**
     * Follows the same string-body, prefix-check and parse path as actionResource against
     * "/resource/user/skin"; no type array is sent.
     */
    fun skinResource(count: Int = 10, upack: String = ""): BaseStatefulCallBack<ActionResource> {
        val argMap = APIParams.basic().putSpec("count", count).putSpec("upack", upack).target
        val caller = StringBodyHttpStatefulCallBack.newCallBack().atUrl(APIUrls.getUrl("/resource/user/skin"))
        .withArg(
            argMap
        ).buildCallerCallBack()
        return object : BaseStatefulCallBack<ActionResource>() {
            override fun execute() {
                caller.onSuccess {
                    // Same empty-body guard: code 404 and an early return before any parsing.
                    if (TextUtils.isEmpty(it.toString())) {
                        invokeFail(404, "response is empty!")
                        return@onSuccess
                    }
                    var json = it.toString()
                    // a "0001" prefix marks an encrypted body
                    if (json.startsWith("0001")) {
                        json = it.toString().substring(4)
                        json = json.decrypt()
                    }
                    invokeSuccess(
                        JSON.parseObject(
                            json, ActionResource::class.java
                        )
                    )
                }.onFail { code, msg ->
                    invokeFail(code, msg)
                }.execute()
            }
        }
    }

    /**
     * Same query as actionSkeletonTypeFromApi with ActionType.SK_SKIN in the type array.
     */
    fun skinSkeletonTypeFromApi(): StatefulCallBack<List<ResSkeletonMaterialTypeBeanOnApi>> {
        return queryUserSkeletonTypeFromApi(JSONArray().also {
            it.add(ActionType.SK_SKIN.type)
        }, JSONArray().also { it.add(1) })
    }

    /**
     * Checks the favourite state of one item with fav_type fixed at 1; the answer is returned as a
     * Long.
     */
    fun statusBoneFav(releId: Long): StatefulCallBack<Long> {
        return userFavStatus(releId, 1)
    }

    /**
     * Sends only rele_id and fav_type, with no option field, unlike userFavOption.
     */
    private fun userFavStatus(releId: Long, type: Int): StatefulCallBack<Long> {
        return MultiTypeHttpStatefulCallBack.newCallBack<Long>(object :
            TypeReference<Long>() {}.type)
            .atUrl(APIUrls.getUrl("/resource/user/fav/status"))
            .withArg(
                APIParams.basic().putSpec("rele_id", releId).putSpec("fav_type", type).target
            )
            .buildCallerCallBack()
    }

    /**
     * Returns the builder's callback directly with no wrapper; type, res_id, path and name are
     * packed into one JSON object, serialized, encrypted and sent as data.
     */
    fun update(id: Long, type: Int, path: String, name: String): StatefulCallBack<String> {
        return DefaultHttpStatefulCallBack.newCallBack().atUrl(APIUrls.getUrl("/resource/user/update"))
        .withArg(
            APIParams.basic().putSpec(
                "data", JSONObject().also {
                    it["type"] = type
                    it["res_id"] = id
                    it["path"] = path
                    it["name"] = name
                }.toJSONString().encrypt()
            ).target
        ).buildCallerCallBack()
    }

    /**
     * Lists resources for one skeleton id and resource type; paging uses count (default 10) and
     * upack as in the other list calls, plus a compress array holding 1.
     */
    fun userResourceBySkeleton(
        resType: Int,
        skId: Int,
        count: Int = 10,
        upack: String = ""
    ): BaseStatefulCallBack<ActionResource> {
        // Sent as a JSON array like the compress argument of queryUserSkeletonTypeFromApi.
        val compress = JSONArray().apply { add(1) }
        val caller = StringBodyHttpStatefulCallBack.newCallBack().atUrl(APIUrls.getUrl("/resource/user/res/list"))
        .withArg(APIParams.basic().putSpec("count", count)
            .putSpec("upack", upack).putSpec("compress", compress).putSpec("sk_id", skId).putSpec("res_type", resType).target)
            .buildCallerCallBack()
        return object : BaseStatefulCallBack<ActionResource>() {
            override fun execute() {
                caller.onSuccess {
                    if (TextUtils.isEmpty(it.toString())) {
                        invokeFail(404, "response is empty!")
                        return@onSuccess
                    }
                    // Same path as actionResource: a "0001" body loses its first four characters
                    // and is decrypted, any other body is parsed directly as ActionResource.
                    var json = it.toString()
                    // a "0001" prefix marks an encrypted body
                    if (json.startsWith("0001")) {
                        json = it.toString().substring(4)
                        json = json.decrypt()
                    }
                    invokeSuccess(
                        JSON.parseObject(
                            json,
                            ActionResource::class.java
                        )
                    )
                }.onFail { code, msg ->
                    invokeFail(code, msg)
                }.execute()
            }
        }
    }

    /**
     * Holds the shared instance together with a class-level logger and a module debug flag.
     */
    companion object {
        private const val MODULE_DEBUG = false
        private val logger: Logger = LoggerFactory.getLogger(ResourceAPI::class.java)
        /**
         * Created eagerly when the companion object is first loaded, so every caller shares this
         * one ResourceAPI.
         */
        val INSTANCE = ResourceAPI()
    }

}
