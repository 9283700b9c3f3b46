/*
 * Wraps bone-animation service requests and the loading of animation source text, mostly as
 * StatefulCallBack objects. HTTP calls go through MultiTypeHttpStatefulCallBack, with a URL from
 * APIUrls and arguments built on APIParams.basic(). Some results are reshaped before delivery: a
 * list of API actions becomes material elements, and a per-key JSON object becomes an Int-keyed
 * map. Source text comes from a bundled asset when MODULE_DEBUG is true, and otherwise from the
 * file that LocalPath resolves for the URL, read by LocalFileParser. The three loaders differ only
 * in where they run: a coroutine, a blocking call that returns the text, or the caller's thread
 * reporting through callbacks.
 */
package com.alnedex.android.direct.service.api.bone.animation

import com.alnedex.android.direct.service.bean.BoneAnimationMaterialElement
import com.alnedex.android.basics.service.callback.StatefulCallBack
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.alibaba.fastjson.TypeReference
import com.alnedex.android.basics.service.callback.common.MultiTypeHttpStatefulCallBack
import com.alnedex.android.basics.service.instance.BaseSingleInstanceService
import com.alnedex.android.direct.service.api.APIUrls
import com.alnedex.android.direct.service.api.params.APIParams
import com.alnedex.android.direct.service.api.params.compress.APICompressParams
import com.alnedex.android.direct.service.bean.BoneActionOnApi
import com.alnedex.android.direct.service.bean.bone.BoneInterplay
import com.alnedex.android.direct.service.bean.convertBoneActionOnApiToOwnerRemoteMaterialElementList
import com.brinotia.pieces.R
import com.callevex.android.inner.AppContextProvider
import com.alnedex.android.basics.service.callback.BaseStatefulCallBack
import com.callevex.android.inner.LocalFileParser
import com.callevex.android.inner.LocalPath
import com.callevex.android.inner.ResourceUtils2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader

class BoneAnimationAPI : BaseSingleInstanceService() {
    /**
     * 按复合动作查询骨骼动画素材
     *
     * 返回：List<OwnerRemoteMaterialElement>
     *
     * @param boneId   骨骼id
     * @param compound 复合动作json
     */
    fun queryBoneAnimationMaterialByCompound(boneId: Int, compound: String): StatefulCallBack<List<BoneAnimationMaterialElement>> {
        // A one-element array holding COMPRESS_TYPE_NONE, sent as the compress argument. It is
        // built once per method call, outside execute, so every execute of the returned callback
        // sends this same array.
        var compress = JSONArray()
        compress.add(APICompressParams.COMPRESS_TYPE_NONE)
        return object : BaseStatefulCallBack<List<BoneAnimationMaterialElement>>() {
            override fun execute() {
                // A fresh HTTP request is built inside each execute, so running the outer callback
                // twice sends two requests.
                MultiTypeHttpStatefulCallBack.newCallBack<List<BoneActionOnApi>>(object : TypeReference<List<BoneActionOnApi>?>() {}.type)
                    .atUrl(APIUrls.getUrl("/bone/data/compound"))
                    .withArg(
                        APIParams.basic()
                            .putSpec("bone_id", boneId)
                            .putSpec("compound", compound)
                            .putSpec("compress", compress)
                            .target
                    )
                    .buildCallerCallBack()
                    .onSuccess {
                        // The API action list is converted to material elements before success is
                        // delivered on the current thread. Failures are posted to the UI thread
                        // instead, so the two outcomes can arrive on different threads.
                        invokeSuccessThisThread(convertBoneActionOnApiToOwnerRemoteMaterialElementList(it))
                    }
                    .onFail { i: Int, message: String -> invokeFailOnUiThread(i, message) }
                    .execute()
            }
        }
    }

    /**
     * 根据bone id获取骨骼插件信息
     *
     * 返回：BoneInterplay
     *
     * @param boneId 骨骼动画id
     */
    fun getInterPlayWithBoneId(boneId: Int): StatefulCallBack<BoneInterplay> {
        // Returned with no conversion: the response body is parsed straight into one BoneInterplay
        // through the TypeReference.
        return MultiTypeHttpStatefulCallBack.newCallBack<BoneInterplay>(object :
            TypeReference<BoneInterplay?>() {}.type)
            .atUrl(APIUrls.getUrl("/resource/sys/interplay/id"))
            .withArg(APIParams.basic().putSpec("bone_id", boneId).target)
            .buildCallerCallBack()
    }

    /**
     * 拉取所有插件数据
     *
     * 返回：Map<Int, BoneInterplay>
     */
    fun getAllInterPlay(): StatefulCallBack<HashMap<Int, BoneInterplay>> {
        // The request is built once, when getAllInterPlay is called rather than inside execute, so
        // every execute of the returned callback reuses this same request object.
        var apiCallback = MultiTypeHttpStatefulCallBack.newCallBack<JSONObject>(
            object :
                TypeReference<JSONObject?>() {}.type
        ).atUrl(
            APIUrls.getUrl("/resource/sys/interplay")
        ).withArg(
            APIParams.basic().target
        ).buildCallerCallBack()
        return object : BaseStatefulCallBack<HashMap<Int, BoneInterplay>>() {
            override fun execute() {
                apiCallback.onSuccess {
                    // The body is a JSON object keyed by id strings. For example, {"12": {...}}
                    // becomes result[12], with the nested object mapped to a BoneInterplay.
                    val keySet = it.keys
                    val result = HashMap<Int, BoneInterplay>()
                    for (keyStr in keySet) {
                        val value = JSON.toJavaObject<BoneInterplay>(
                            it.getJSONObject(keyStr),
                            BoneInterplay::class.java
                        )
                        // toInt throws for a non-numeric key such as "a". Keys such as "7" and
                        // "07" map to the same entry, and the one iterated later wins.
                        result[keyStr.toInt()] = value
                    }
                    invokeSuccess(result)
                }
                    .onFail { i: Int, message: String -> invokeFail(i, message) }
                    .execute()
            }
        }
    }

    /**
     * 拉取骨骼动画源文件数据
     *
     * @param url 源文件地址
     */
    fun getBoneAnimationData(url: String): StatefulCallBack<String> {
        return object : BaseStatefulCallBack<String>() {
            override fun execute() {
                // In debug mode the URL is not used: the bundled test asset is read on
                // Dispatchers.IO and delivered in its place.
                if (MODULE_DEBUG) {
                    GlobalScope.launch(Dispatchers.IO) {
                        val inputStream =
                            AppContextProvider.get()
                                .assets
                                .open("bone_animation/simple/test_anim.json")
                        val reader = InputStreamReader(inputStream, Charsets.UTF_8)
                        // readText gathers the whole stream into one String; the 8192 value only
                        // sizes the buffer and does not limit the result.
                        val data = BufferedReader(
                            reader,
                            8192
                        ).readText()
                        invokeSuccessThisThread(data)
                    }
                    // launch does not block, so this return is what keeps the file path below from
                    // running as well.
                    return
                }
                // GlobalScope.launch with no dispatcher runs on Dispatchers.Default. execute
                // returns at once and the result arrives later from that background thread.
                GlobalScope.launch {
                    val file: LocalPath? =
                        LocalPath.of(url)
                    // A null LocalPath reports 404 with the plain not-found text. A parse error
                    // also reports 404, with the exception message appended to the same text.
                    if (file != null) {
                        try {
                            invokeSuccessThisThread(LocalFileParser.parse(file))
                        } catch (e: Throwable) {
                            e.printStackTrace()
                            invokeFailOnUiThread(
                                404,
                                ResourceUtils2.getString2(R.string.no_find_bone_anim) + e.message
                            )
                        }
                    } else {
                        invokeFailOnUiThread(
                            404,
                            ResourceUtils2.getString2(R.string.no_find_bone_anim)
                        )
                    }
                }
            }
        }
    }

    /**
     * 同步拉取骨骼动画源文件数据
     *
     * @param url 源文件地址
     */
    @Throws(IOException::class)
    fun getBoneAnimationDataSync(url: String): String? {
        // Uses the same sources as getBoneAnimationData but blocks the caller. A missing debug
        // asset throws IOException, as declared. In the file path, an unresolved path or any parse
        // error returns null.
        if (MODULE_DEBUG) {
            val inputStream =
                AppContextProvider.get()
                    .assets
                    .open("bone_animation/simple/test_anim.json")
            val reader = InputStreamReader(inputStream, Charsets.UTF_8)
            return BufferedReader(
                reader,
                8192
            ).readText()
        }
        val file: LocalPath? =
            LocalPath.of(url)
        if (file != null) {
            try {
                return LocalFileParser.parse(file)
            } catch (e: Throwable) {
                e.printStackTrace()
                return null
            }
        }
        return null
    }

    /**
     * 拉取骨骼动画源文件数据,这里在调用线程提取
     *
     * @param url 源文件地址
     */
    fun getBoneAnimationDataThisThread(url: String): StatefulCallBack<String> {
        return object : BaseStatefulCallBack<String>() {
            /**
             * Everything runs inside execute on the calling thread. Success and failure both use
             * the ThisThread variants, unlike getBoneAnimationData, which posts failures to the UI
             * thread.
             */
            override fun execute() {
                if (MODULE_DEBUG) {
                    val inputStream =
                        AppContextProvider.get()
                            .assets
                            .open("bone_animation/simple/test_anim.json")
                    val reader = InputStreamReader(inputStream, Charsets.UTF_8)
                    val data = BufferedReader(
                        reader,
                        8192
                    ).readText()
                    invokeSuccessThisThread(data)
                    return
                }
                val file: LocalPath? =
                    LocalPath.of(url)
                if (file != null) {
                    try {
                        invokeSuccessThisThread(LocalFileParser.parse(file))
                    } catch (e: Throwable) {
                        e.printStackTrace()
                        invokeFailThisThread(
                            404,
                            ResourceUtils2.getString2(R.string.no_find_bone_anim) + e.message
                        )
                    }
                } else {
                    invokeFailThisThread(
                        404,
                        ResourceUtils2.getString2(R.string.no_find_bone_anim)
                    )
                }
            }
        }
    }

    /**
     * 上传骨骼动画数据文件
     *
     * @param name 数据名称
     * @param url  数据存放地址
     * @param boneId   骨骼动画id
     * @return Caller2
     */
    fun uploadBoneAnimeDataWithType(
        name: String,
        url: String,
        compress: Int,
        boneId: Long,
        fromType: Int
    ): StatefulCallBack<Any> {
        // The response is parsed with a Long type reference but exposed as Any. boneId is sent
        // under the key type and fromType under src_type.
        return MultiTypeHttpStatefulCallBack.newCallBack<Any>(object : TypeReference<Long?>() {}.type)
            .atUrl(APIUrls.getUrl("/bone/data/upload"))
            .withArg(
                APIParams.basic()
                    .putSpec("name", name)
                    .putSpec("url", url)
                    .putSpec("compress", compress)
                    .putSpec("type", boneId)
                    .putSpec("src_type", fromType)
                    .target
            )
            .buildCallerCallBack()
    }

    companion object {
        /**
         * 开发模式
         */
        val MODULE_DEBUG = false
    }
}
