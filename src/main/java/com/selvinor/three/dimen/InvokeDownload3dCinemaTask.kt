/*
 * Collects every downloadable resource referenced by a 3D draft's cinemaLensList, downloads each
 * distinct resource once, and writes the resulting local paths back into the draft's own JSON
 * objects in place. Resources go into three maps: commandArray holds 3D materials under "scene_",
 * "role_", "anim_" and "prop_" plus the parsed material id. jsonObjectMap holds subtitle objects
 * under their voice path or "font_" plus the font URL. fileUrlMap holds 2D files under a prefix
 * plus the MD5 of their source string. One download runs per map key, and each key's success or
 * failure callback removes that key and counts down a shared CountDownLatch. The background job
 * waits on that latch and then reports success to the caller task; individual failures only show
 * up as blanked or unchanged fields.
 */
package com.selvinor.three.dimen

import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.alnedex.android.basics.service.third.json.JsonUtil
import com.alnedex.android.direct.service.api.material.ThreeDimenMaterialInfoResp
import com.selvinor.three.worker.AssembleStatus
import com.callevex.android.inner.AppScheduling
import com.alnedex.android.basics.service.callback.BaseStatefulCallBack
import com.callevex.android.inner.Md5Util2
import com.callevex.android.inner.ZipUtils

import java.io.File
import java.util.concurrent.CountDownLatch

/**
 * Holds the draft JSON and the proxy until execute runs; it passes itself to the companion as the
 * callback that receives the final success message.
 */
class InvokeDownload3dCinemaTask(
        private val draft3dObj: JSONObject,
        private val proxy: WorkEditDataPrepareProxy
) : BaseStatefulCallBack<String>() {

    /**
     * The whole job, including its blocking latch wait, runs inside the block handed to
     * AppScheduling.schedule rather than in execute's own caller.
     */
    override fun execute() {
        AppScheduling.schedule { runDownload3dCinema(draft3dObj, proxy, this) }
    }

    companion object {

        /**
         * Works in two phases. The first is a synchronous scan of every lens that fills the three
         * maps; it mutates nothing except clearing a few fields. The second dispatches one
         * download per key and blocks until all of them have called back. The maps are shared with
         * the callbacks, which remove their own key, so the dispatch loops iterate over key
         * snapshots.
         */
        @JvmStatic
        fun runDownload3dCinema(draft3dObj: JSONObject, proxy: WorkEditDataPrepareProxy, caller: InvokeDownload3dCinemaTask) {
            // A missing or empty lens list counts as success, and no progress event is sent at
            // all.
            val cinemaLensList: JSONArray? = draft3dObj.getJSONArray("cinemaLensList")
            if (cinemaLensList == null || cinemaLensList.isEmpty()) {
                caller.invokeSuccessThisThread("handle cinema 3d success!")
                return
            }
            // The first progress event reports zero before any key is known; the total appears
            // only after scanning.
            proxy.assembleListener.onWorkEditAssembleStatusChange(AssembleStatus.DOWN_LOAD_3D_CINEMA, "Loading...", 0)

            /**
             * 根据 id 将 对应资源的对应的 json 字段放进去
             *
             * key: scene_xx , 有几个scene 表明有几个网络请求场景
             * key: anim_xx, 有几个 anim 表明有多少个网络请求场景
             * key: prop_111, 有几个prop 表明有多少个网络请求prop
             * key: role_xxx, 有几个 role 表明有多少个网络请求role
             * key: font_url, 有几个 字体url 表明有多少个 text的 fontStyle 和 aiword
             */
            val commandArray = HashMap<String, ArrayList<JSONObject>>()
            // Keys are either a subtitle's raw wordVoicePath with no prefix, or "font_" followed
            // by its fontHttpUrl. Each list holds every subtitle object that shares the key.
            val jsonObjectMap = HashMap<String, ArrayList<JSONObject>>()
            // Keys are "2d_scene_", "bg_list_scene_", "gif_" or "2d_prop_" followed by an MD5 of
            // the source string. The prefix later decides which field is read as the download
            // source and which field receives the result.
            val fileUrlMap = HashMap<String, ArrayList<JSONObject>>()
            // Lists grow by appending, so equal resources across lenses share a single download.
            // For example, two lenses whose scene3D mPack both parse to id 42 both land in
            // "scene_42" and both get the same modelPath.
            for (i in 0 until cinemaLensList.size) {
                val cinemaLensObj = cinemaLensList.getJSONObject(i)
                // 将scene info set 进去
                if (cinemaLensObj.getJSONObject("scene3D") != null) {
                    // A sceneType of 1 marks a 2D scene. Its mPack is hashed as a raw string
                    // instead of being parsed as material info, and its background images are
                    // collected separately.
                    if (cinemaLensObj.getJSONObject("scene3D").getIntValue("sceneType") == 1) {
                        // 2d 存进 jsonObject
                        if (cinemaLensObj.getJSONObject("scene3D").containsKey("mPack")) {
                            val sceneJson = cinemaLensObj.getJSONObject("scene3D").getString("mPack")
                            // The key is the MD5 of the exact mPack text, so two mPack strings
                            // that differ only in formatting produce separate keys and separate
                            // downloads.
                            val sceneKey = Md5Util2.md5(sceneJson)
                            var jsonObjectList = fileUrlMap["2d_scene_$sceneKey"]
                            if (jsonObjectList == null) {
                                jsonObjectList = ArrayList()
                            }
                            jsonObjectList.add(cinemaLensObj.getJSONObject("scene3D"))
                            fileUrlMap["2d_scene_$sceneKey"] = jsonObjectList
                        }
                        // 背景图片 存进 jsonObject
                        val bgList = cinemaLensObj.getJSONObject("scene3D").getJSONArray("bgList")
                        if (bgList != null && !bgList.isEmpty()) {
                            for (bgObj in bgList) {
                                val jsonObj = bgObj as JSONObject
                                val sceneJson = jsonObj.getString("url")
                                val sceneKey = Md5Util2.md5(sceneJson)
                                var jsonObjectList = fileUrlMap["bg_list_scene_$sceneKey"]
                                if (jsonObjectList == null) {
                                    jsonObjectList = ArrayList()
                                }
                                jsonObjectList.add(jsonObj)
                                fileUrlMap["bg_list_scene_$sceneKey"] = jsonObjectList
                            }
                        }
                    } else {
                        // A 3D scene qualifies for download only when its mPack parses to material
                        // info with an id above zero. The role, anim and prop checks below accept
                        // any non-zero id.
                        val mPack = cinemaLensObj.getJSONObject("scene3D").getString("mPack")
                        if (mPack != null && mPack.isNotEmpty()) {
                            // 去下载素材
                            val scenePack = cinemaLensObj.getJSONObject("scene3D").getString("mPack")
                            val scene3dRoot = JsonUtil.parseObject(scenePack, ThreeDimenMaterialInfoResp::class.java)
                            if (scene3dRoot != null && scene3dRoot.id > 0L) {
                                val scene3dKey = "scene_${scene3dRoot.id}"
                                var jsonObjectList = commandArray[scene3dKey]
                                if (jsonObjectList == null) {
                                    jsonObjectList = ArrayList()
                                }
                                jsonObjectList.add(cinemaLensObj.getJSONObject("scene3D"))
                                commandArray[scene3dKey] = jsonObjectList
                            } else { // 没有参数去掉 删掉
                                // A mPack that is present but unusable blanks modelPath. A null or
                                // empty mPack leaves modelPath untouched.
                                val scene3dObj = cinemaLensObj.getJSONObject("scene3D")
                                scene3dObj["modelPath"] = ""
                            }
                        }
                    }
                } else {
                    // 没有参数去掉 删掉
                    if (cinemaLensObj.containsKey("scene3D")) {
                        val scene3dObj = cinemaLensObj.getJSONObject("scene3D")
                        if (scene3dObj != null && scene3dObj.getIntValue("sceneType") != 1) {
                            scene3dObj["modelPath"] = ""
                        }
                    }
                }

                // 将role info set 进去
                val addedRoleMap = cinemaLensObj.getJSONObject("addedRoleMap")
                // Each role contributes its own material under "role_". Its addedAnims and
                // addedAnimExpressions feed the "anim_", "prop_" and "gif_" keys, so one role can
                // fan out into many downloads.
                if (addedRoleMap != null) {
                    for (key in addedRoleMap.keys) {
                        val addedRoleInfoObj = addedRoleMap.getJSONObject(key)
                        if (addedRoleInfoObj != null) {
                            val mPack = addedRoleInfoObj.getString("mPack")
                            if (mPack != null && mPack.isNotEmpty()) {
                                // 去下载素材
                                val rolePack = addedRoleInfoObj.getString("mPack")
                                val roleMaterialInfo = JsonUtil.parseObject(rolePack, ThreeDimenMaterialInfoResp::class.java)
                                if (roleMaterialInfo != null && roleMaterialInfo.id != 0L) {
                                    val roleIndex = "role_${roleMaterialInfo.id}"
                                    var jsonObjectList = commandArray[roleIndex]
                                    if (jsonObjectList == null) {
                                        jsonObjectList = ArrayList()
                                    }
                                    jsonObjectList.add(addedRoleInfoObj)
                                    commandArray[roleIndex] = jsonObjectList
                                }
                            }
                            // 添加 addedAnims
                            val addedAnims = addedRoleInfoObj.getJSONArray("addedAnims")
                            // For each anim, the anim's own mPack, its animExpression's mPack and
                            // the role-level addedAnimExpressions all share the "anim_" namespace.
                            // When two of them carry the same id, they reuse one download and all
                            // receive the same j3oPath.
                            if (addedAnims != null) {
                                for (j in 0 until addedAnims.size) {
                                    val addedAnimObj = addedAnims.getJSONObject(j)
                                    if (addedAnimObj != null) {
                                        val mPack = addedAnimObj.getString("mPack")
                                        if (mPack != null && mPack.isNotEmpty()) {
                                            // 去下载素材
                                            val animPack = addedAnimObj.getString("mPack")
                                            val animMaterialInfo = JsonUtil.parseObject(animPack, ThreeDimenMaterialInfoResp::class.java)
                                            if (animMaterialInfo != null && animMaterialInfo.id != 0L) {
                                                val animIndex = "anim_${animMaterialInfo.id}"
                                                var jsonObjectList = commandArray[animIndex]
                                                if (jsonObjectList == null) {
                                                    jsonObjectList = ArrayList()
                                                }
                                                jsonObjectList.add(addedAnimObj)
                                                commandArray[animIndex] = jsonObjectList
                                            }
                                        }
                                        // 添加animExpression
                                        val animExpression = addedAnimObj.getJSONObject("animExpression")
                                        // Only a present, non-empty animExpression with a
                                        // non-empty mPack is queued; the expression object itself
                                        // is stored, so j3oPath lands on it and not on the anim.
                                        if (animExpression != null && !animExpression.isEmpty()) {
                                            val mPack = addedAnimObj.getJSONObject("animExpression").getString("mPack")
                                            if (mPack != null && mPack.isNotEmpty()) {
                                                // 去下载素材
                                                val expressionPack = addedAnimObj.getJSONObject("animExpression").getString("mPack")
                                                val expressionMaterialInfo = JsonUtil.parseObject(expressionPack, ThreeDimenMaterialInfoResp::class.java)
                                                if (expressionMaterialInfo != null && expressionMaterialInfo.id != 0L) {
                                                    val animIndex = "anim_${expressionMaterialInfo.id}"
                                                    var jsonObjectList = commandArray[animIndex]
                                                    if (jsonObjectList == null) {
                                                        jsonObjectList = ArrayList()
                                                    }
                                                    jsonObjectList.add(addedAnimObj.getJSONObject("animExpression"))
                                                    commandArray[animIndex] = jsonObjectList
                                                }
                                            }
                                        }

                                        // 需要下载三个prop 添加weapon3DLeft
                                        if (addedAnimObj.containsKey("weapon3DLeft")) {
                                            val weapon3DLeft = addedAnimObj.getJSONObject("weapon3DLeft")
                                            val weaponPack = weapon3DLeft?.getString("mPack")
                                            if (weaponPack != null && weaponPack.length > 0) {
                                                val propPack = weapon3DLeft.getString("mPack")
                                                val propMaterialInfo = JsonUtil.parseObject(propPack, ThreeDimenMaterialInfoResp::class.java)
                                                if (propMaterialInfo != null && propMaterialInfo.id != 0L) {
                                                    val propIndex = "prop_${propMaterialInfo.id}"
                                                    var jsonObjectList = commandArray[propIndex]
                                                    if (jsonObjectList == null) {
                                                        jsonObjectList = ArrayList()
                                                    }
                                                    jsonObjectList.add(weapon3DLeft)
                                                    commandArray[propIndex] = jsonObjectList
                                                }
                                            }
                                        }
                                        // 添加weapon3DRight
                                        if (addedAnimObj.containsKey("weapon3DRight")) {
                                            val weapon3DRight = addedAnimObj.getJSONObject("weapon3DRight")
                                            val weaponPack = weapon3DRight?.getString("mPack")
                                            if (weaponPack != null && weaponPack.length > 0) {
                                                val propPack = weapon3DRight.getString("mPack")
                                                val propMaterialInfo = JsonUtil.parseObject(propPack, ThreeDimenMaterialInfoResp::class.java)
                                                if (propMaterialInfo != null && propMaterialInfo.id != 0L) {
                                                    val propIndex = "prop_${propMaterialInfo.id}"
                                                    var jsonObjectList = commandArray[propIndex]
                                                    if (jsonObjectList == null) {
                                                        jsonObjectList = ArrayList()
                                                    }
                                                    jsonObjectList.add(weapon3DRight)
                                                    commandArray[propIndex] = jsonObjectList
                                                }
                                            }
                                        }
                                        // 添加 weapon3DHead
                                        if (addedAnimObj.containsKey("weapon3DHead")) {
                                            val weapon3DHead = addedAnimObj.getJSONObject("weapon3DHead")
                                            val weaponPack = weapon3DHead?.getString("mPack")
                                            if (weaponPack != null && weaponPack.length > 0) {
                                                val propPack = weapon3DHead.getString("mPack")
                                                val propMaterialInfo = JsonUtil.parseObject(propPack, ThreeDimenMaterialInfoResp::class.java)
                                                if (propMaterialInfo != null && propMaterialInfo.id != 0L) {
                                                    val propIndex = "prop_${propMaterialInfo.id}"
                                                    var jsonObjectList = commandArray[propIndex]
                                                    if (jsonObjectList == null) {
                                                        jsonObjectList = ArrayList()
                                                    }
                                                    jsonObjectList.add(weapon3DHead)
                                                    commandArray[propIndex] = jsonObjectList
                                                }
                                            }
                                        }
                                        // 添加 gif 模型
                                        if (addedAnimObj.containsKey("gifExpression")) {
                                            // Gif expressions are keyed by the MD5 of gifUrl. On
                                            // success the downloaded zip is unpacked, and no path
                                            // is written back into the gifExpression object.
                                            val gifExpressionJson = addedAnimObj.getJSONObject("gifExpression").getString("gifUrl")
                                            if (gifExpressionJson != null && gifExpressionJson.isNotEmpty()) {
                                                val gifUrl = addedAnimObj.getJSONObject("gifExpression").getString("gifUrl")
                                                val key = Md5Util2.md5(gifUrl)
                                                var haveKeyArray = fileUrlMap["gif_$key"]
                                                if (haveKeyArray == null) {
                                                    haveKeyArray = ArrayList()
                                                }
                                                haveKeyArray.add(addedAnimObj.getJSONObject("gifExpression"))
                                                fileUrlMap["gif_$key"] = haveKeyArray
                                            }
                                        }
                                    }
                                }
                            }

                            // 添加 addedAnimExpressions
                            val addedAnimExpressions = addedRoleInfoObj.getJSONArray("addedAnimExpressions")
                            if (addedAnimExpressions != null) {
                                for (j in 0 until addedAnimExpressions.size) {
                                    val addedAnimExpression = addedAnimExpressions.getJSONObject(j)
                                    if (addedAnimExpression != null) {
                                        val headPack = addedAnimExpression.getString("mPack")
                                        if (headPack != null && headPack.isNotEmpty()) {
                                            // 去下载素材
                                            val animPack = addedAnimExpression.getString("mPack")
                                            val animMaterialInfo = JsonUtil.parseObject(animPack, ThreeDimenMaterialInfoResp::class.java)
                                            if (animMaterialInfo != null && animMaterialInfo.id != 0L) {
                                                val animIndex = "anim_${animMaterialInfo.id}"
                                                var jsonObjectList = commandArray[animIndex]
                                                if (jsonObjectList == null) {
                                                    jsonObjectList = ArrayList()
                                                }
                                                jsonObjectList.add(addedAnimExpression)
                                                commandArray[animIndex] = jsonObjectList
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                // 添加 道具到 prop 队列
                val addedPropMap = cinemaLensObj.getJSONObject("addedPropMap")
                if (addedPropMap != null) {
                    for (key in addedPropMap.keys) {
                        // Null entries in addedPropMap are skipped without stopping the loop.
                        val addedPropObj = addedPropMap.getJSONObject(key) ?: continue
                        // A propType of 1 marks a 2D prop. Its mPack is hashed as a file reference
                        // and queued in fileUrlMap. The continue keeps it out of the 3D "prop_"
                        // path below, and a successful download writes its img2dName.
                        if (addedPropObj.getIntValue("propType") == 1) { // 2d 素材
                            val mPack = addedPropObj.getString("mPack")
                            val sceneKey = Md5Util2.md5(mPack)
                            var jsonObjectList = fileUrlMap["2d_prop_$sceneKey"]
                            if (jsonObjectList == null) {
                                jsonObjectList = ArrayList()
                            }
                            jsonObjectList.add(addedPropObj)
                            fileUrlMap["2d_prop_$sceneKey"] = jsonObjectList
                            continue
                        }
                        val headPack = addedPropObj.getString("mPack")
                        if (headPack != null && headPack.isNotEmpty()) {
                            // 去下载素材
                            val animPack = addedPropObj.getString("mPack")
                            val animMaterialInfo = JsonUtil.parseObject(animPack, ThreeDimenMaterialInfoResp::class.java)
                            if (animMaterialInfo != null && animMaterialInfo.id != 0L) {
                                val animIndex = "prop_${animMaterialInfo.id}"
                                var jsonObjectList = commandArray[animIndex]
                                if (jsonObjectList == null) {
                                    jsonObjectList = ArrayList()
                                }
                                jsonObjectList.add(addedPropObj)
                                commandArray[animIndex] = jsonObjectList
                            }
                        }
                    }
                }

                // 添加 text 的 字体库
                val subTitlesList = cinemaLensObj.getJSONArray("subTitlesList")
                // Subtitles have their AI word fields cleared before any download is queued. A
                // voice download that fails, or a subtitle without wordVoicePath, therefore ends
                // with both fields empty, because only onSubTitleSuccess fills them.
                if (subTitlesList != null) {
                    for (j in 0 until subTitlesList.size) {
                        // clear info
                        if (subTitlesList.getJSONObject(j) != null) {
                            subTitlesList.getJSONObject(j)["aiWordsPathName"] = ""
                            subTitlesList.getJSONObject(j)["aiWordsPath"] = ""
                        }
                        if (subTitlesList.getJSONObject(j).getString("wordVoicePath") != null
                            && subTitlesList.getJSONObject(j).getString("wordVoicePath").isNotEmpty()) {
                            // The raw voice path is the key itself. A subtitle that has both a
                            // voice path and a font URL sits in two lists, costs two latch counts
                            // and is written by both callbacks.
                            var jsonObjectList = jsonObjectMap[subTitlesList.getJSONObject(j).getString("wordVoicePath")]
                            if (jsonObjectList == null) {
                                jsonObjectList = ArrayList()
                            }
                            jsonObjectList.add(subTitlesList.getJSONObject(j))
                            jsonObjectMap[subTitlesList.getJSONObject(j).getString("wordVoicePath")] = jsonObjectList
                        }
                        if (subTitlesList.getJSONObject(j).getString("fontHttpUrl") != null
                            && subTitlesList.getJSONObject(j).getString("fontHttpUrl").isNotEmpty()) {
                            // The "font_" prefix is what the dispatch loop and onSubTitleSuccess
                            // check to tell a font download from a voice download.
                            val key = "font_" + subTitlesList.getJSONObject(j).getString("fontHttpUrl")
                            var jsonObjectList = jsonObjectMap[key]
                            if (jsonObjectList == null) {
                                jsonObjectList = ArrayList()
                            }
                            jsonObjectList.add(subTitlesList.getJSONObject(j))
                            jsonObjectMap[key] = jsonObjectList
                        }
                    }
                }
            }
            // 下载素材资源
            if (commandArray.isEmpty() && jsonObjectMap.isEmpty() && fileUrlMap.isEmpty()) {
                WorkEditDataPrepareProxy.logger.info("cinema anim、scene、subtitle  is empty!")
                proxy.assembleListener.onWorkEditAssembleStatusChange(AssembleStatus.DOWN_LOAD_3D_CINEMA, "Loading...", 0)
                caller.invokeSuccessThisThread("cinema anim、scene、subtitle  is empty!")
                return
            }
            val cinemaAnimSceneCount = commandArray.size
            val cinemaSubTitleCount = jsonObjectMap.size
            WorkEditDataPrepareProxy.logger.info("cinema download anim and scene is $cinemaAnimSceneCount subTitle size is $cinemaSubTitleCount 2d material size is ${fileUrlMap.size}", 0)
            // The latch counts one per distinct key, not one per JSON object. For example, 3
            // commandArray keys, 2 subtitle keys and 1 fileUrlMap key give a count of 6, whatever
            // the number of objects sharing each key.
            val countDownLatchCounter = cinemaAnimSceneCount + cinemaSubTitleCount + fileUrlMap.size

            // await has no timeout, so the job finishes only after every dispatched download has
            // called either onSuccess or onFail exactly once.
            val countDownLatch = CountDownLatch(countDownLatchCounter)
            // This message shows the total still pending, for example "Loading.../6", before any
            // download starts.
            proxy.assembleListener.onWorkEditAssembleStatusChange(AssembleStatus.DOWN_LOAD_3D_CINEMA, "Loading.../${countDownLatch.count}", 0)
            if (!commandArray.isEmpty()) {
                // Iterating a copy of the keys matters because each callback removes its own key
                // from commandArray, possibly while this loop is still running.
                val animSceneKeys = commandArray.keys.toList()
                for (animSceneKey in animSceneKeys) {
                    var sceneOrAttr = "modelPath"
                    // Keys starting with "anim_" write j3oPath; "scene_", "role_" and "prop_" keys
                    // write modelPath.
                    if (animSceneKey.startsWith("anim_")) { // 只有anim有j3oPath
                        sceneOrAttr = "j3oPath"
                    }
                    // Only the first object of each list is sent as the request; the callbacks
                    // then copy the result onto every object in the list.
                    val jsonObjectList = commandArray[animSceneKey]!!
                    val jsonObject = jsonObjectList.get(0)
                    proxy.invokeDownload3dNormal(jsonObject).onSuccess { manifest ->
                        onAnimSceneSuccess(commandArray, animSceneKey, countDownLatch, proxy, countDownLatchCounter, sceneOrAttr, manifest)
                    }.onFail { code, msg ->
                        onAnimSceneFailure(commandArray, animSceneKey, countDownLatch, proxy, countDownLatchCounter, sceneOrAttr, code, msg)
                    }.execute()
                }
            }

            if (!jsonObjectMap.isEmpty()) {
                val subTitleKeys = jsonObjectMap.keys.toList()
                for (subTitleKey in subTitleKeys) {
                    // The font flag comes from the key prefix, and the first subtitle in the list
                    // stands in for all subtitles sharing that key.
                    val isFontPath = subTitleKey.startsWith("font_")
                    // The list reference is captured here because onSubTitleSuccess receives it
                    // directly; it cannot read it back from the map, since the map entry may
                    // already be removed.
                    val jsonObjectList = jsonObjectMap[subTitleKey]!!
                    val jsonObject = jsonObjectList.get(0)
                    proxy.invokeDownload3DSubTitles(jsonObject, isFontPath).onSuccess { json ->
                        onSubTitleSuccess(jsonObjectList, jsonObjectMap, subTitleKey, countDownLatch, proxy, countDownLatchCounter, json)
                    }.onFail { code, msg ->
                        onSubTitleFailure(jsonObjectMap, subTitleKey, countDownLatch, proxy, countDownLatchCounter, code, msg)
                    }.execute()
                }
            }

            if (!fileUrlMap.isEmpty()) {
                val subTitleKeys = fileUrlMap.keys.toList()
                for (subTitleKey in subTitleKeys) {
                    val jsonObjectList = fileUrlMap[subTitleKey]!!
                    var needZip = false
                    val jsonObject = jsonObjectList.get(0)
                    // The defaults fit "2d_prop_" keys, which read mPack and write img2dName. The
                    // branches below switch the source field and the target attribute for the
                    // other three prefixes.
                    var sceneOrAttr = "img2dName"
                    var value = jsonObject.getString("mPack")
                    if (subTitleKey.startsWith("2d_scene_")) {
                        sceneOrAttr = "backGroundTexPath"
                    } else if (subTitleKey.startsWith("gif_")) {
                        // Gifs use gifUrl as the source and set needZip, so on2dMaterialSuccess
                        // unpacks the result instead of writing an attribute.
                        needZip = true
                        value = jsonObject.getString("gifUrl")
                    } else if (subTitleKey.startsWith("bg_list_scene_")) {
                        // Background entries read url and, on success, write fileName.
                        sceneOrAttr = "fileName"
                        value = jsonObject.getString("url")
                    }

                    proxy.invokeDownload2DNormal(value, needZip).onSuccess { manifest ->
                        on2dMaterialSuccess(needZip, jsonObjectList, fileUrlMap, subTitleKey, countDownLatch, proxy, countDownLatchCounter, sceneOrAttr, manifest)
                    }.onFail { code, msg ->
                        on2dMaterialFailure(fileUrlMap, subTitleKey, countDownLatch, proxy, countDownLatchCounter, code, msg)
                    }.execute()
                }
            }

            WorkEditDataPrepareProxy.logger.info("invokeDownload3dCinema wait ……")
            // This blocks the scheduled thread until every key's callback has run. At that point
            // every key has been removed from its map, whether its download succeeded or failed.
            countDownLatch.await()
            WorkEditDataPrepareProxy.logger.info("invokeDownload3dCinema finish ……")
            // The final event always reports the full count, such as "Loading...6/6", and success
            // is reported even when some downloads failed.
            proxy.assembleListener.onWorkEditAssembleStatusChange(AssembleStatus.DOWN_LOAD_3D_CINEMA, "Loading...$countDownLatchCounter/$countDownLatchCounter", 0)
            caller.invokeSuccessThisThread("handle cinema subtitle success!")
        }

        // 2d material success
        private fun on2dMaterialSuccess(needZip: Boolean, jsonObjectList: ArrayList<JSONObject>,
                                        fileUrlMap: HashMap<String, ArrayList<JSONObject>>, subTitleKey: String,
                                        countDownLatch: CountDownLatch, proxy: WorkEditDataPrepareProxy,
                                        countDownLatchCounter: Int, sceneOrAttr: String, manifest: String) {
            // For non-zip results, each object sharing the key gets the manifest with a leading
            // separator. On Android, a manifest of "img/a.png" becomes "/img/a.png".
            if (!needZip) {
               for (jsonObject in jsonObjectList) {
                   jsonObject[sceneOrAttr] = File.separator + manifest
               }
            } else {
                // A gif result is unpacked only when the manifest ends in ".zip"; otherwise
                // nothing is done with it, and in both cases no JSON field changes.
                if (manifest.endsWith(".zip")) {
                    ZipUtils.unzip(manifest)
                }
            }
            // The key is removed before the count drops, so by the time await returns, every
            // processed key is already gone from fileUrlMap.
            fileUrlMap.remove(subTitleKey)
            countDownLatch.countDown()
            // The done count is the total minus what remains. For example, with a total of 6 and 2
            // remaining after this countDown, the message reads "Loading...4/6".
            val curCount = countDownLatchCounter - countDownLatch.count
            proxy.assembleListener.onWorkEditAssembleStatusChange(AssembleStatus.DOWN_LOAD_3D_CINEMA, "Loading...$curCount/$countDownLatchCounter", 0)
        }

        // 2d material fail
        private fun on2dMaterialFailure(fileUrlMap: HashMap<String, ArrayList<JSONObject>>, subTitleKey: String,
                                        countDownLatch: CountDownLatch, proxy: WorkEditDataPrepareProxy,
                                        countDownLatchCounter: Int, code: Int, msg: String) {
            // A failed 2D download leaves img2dName, backGroundTexPath or fileName exactly as the
            // draft had them; only the latch and the progress move.
            WorkEditDataPrepareProxy.logger.info("2d material code $code msg $msg")
            fileUrlMap.remove(subTitleKey)
            countDownLatch.countDown()
            val curCount = countDownLatchCounter - countDownLatch.count
            proxy.assembleListener.onWorkEditAssembleStatusChange(AssembleStatus.DOWN_LOAD_3D_CINEMA, "Loading...$curCount/$countDownLatchCounter", 0)
        }

        // subTitle Fail
        private fun onSubTitleFailure(jsonObjectMap: HashMap<String, ArrayList<JSONObject>>, subTitleKey: String,
                                      countDownLatch: CountDownLatch, proxy: WorkEditDataPrepareProxy,
                                      countDownLatchCounter: Int, code: Int, msg: String) {
            // A failed voice download leaves the AI word fields as the scan cleared them, empty. A
            // failed font download leaves fontStylePath unchanged.
            WorkEditDataPrepareProxy.logger.info("subTitle code $code msg $msg")
            jsonObjectMap.remove(subTitleKey)
            countDownLatch.countDown()
            val curCount = countDownLatchCounter - countDownLatch.count
            proxy.assembleListener.onWorkEditAssembleStatusChange(AssembleStatus.DOWN_LOAD_3D_CINEMA, "Loading...$curCount/$countDownLatchCounter", 0)
        }

        // subTitle success 字体 文字 语音ai文字识别后的地址
        private fun onSubTitleSuccess(jsonObjectList: ArrayList<JSONObject>, jsonObjectMap: HashMap<String, ArrayList<JSONObject>>,
                                      subTitleKey: String, countDownLatch: CountDownLatch, proxy: WorkEditDataPrepareProxy,
                                      countDownLatchCounter: Int, json: JSONObject) {
            // Voice keys copy aiWordsPathName and aiWordsPath from the response onto every sharer.
            // Font keys instead build fontStylePath from the response's aiWordsPathName, so
            // "x.ttf" becomes "font/x.ttf".
            for (jsonObject in jsonObjectList) {
                if (!subTitleKey.startsWith("font_")) { // 文字
                    jsonObject["aiWordsPathName"] = json.getString("aiWordsPathName")
                    jsonObject["aiWordsPath"] = json.getString("aiWordsPath")
                } else { // 字体需要加个路径
                    jsonObject["fontStylePath"] = "font${File.separator}${json.getString("aiWordsPathName")}"
                }
            }
            jsonObjectMap.remove(subTitleKey)
            countDownLatch.countDown()
            val curCount = countDownLatchCounter - countDownLatch.count
            proxy.assembleListener.onWorkEditAssembleStatusChange(AssembleStatus.DOWN_LOAD_3D_CINEMA, "Loading...$curCount/$countDownLatchCounter", 0)
        }

        // anim or scene fail
        private fun onAnimSceneFailure(commandArray: HashMap<String, ArrayList<JSONObject>>, animSceneKey: String,
                                       countDownLatch: CountDownLatch, proxy: WorkEditDataPrepareProxy,
                                       countDownLatchCounter: Int, sceneOrAttr: String,
                                       code: Int, msg: String) {
            // Failure blanks modelPath or j3oPath on every object sharing the key, so no object
            // keeps a path from the draft that was not confirmed by this download.
            WorkEditDataPrepareProxy.logger.info("anim or scene code $code msg $msg")
            val listJson = commandArray[animSceneKey]!!
            listJson.forEach { jsonInfo ->
                jsonInfo[sceneOrAttr] = ""
            }
            // 这里也要减减 容错一下
            commandArray.remove(animSceneKey)
            countDownLatch.countDown()
            // The numerator here is the completed count. With a counter of 5, the first
            // download to finish reports "Loading...1/5".
            proxy.assembleListener.onWorkEditAssembleStatusChange(AssembleStatus.DOWN_LOAD_3D_CINEMA,
                    "Loading...${countDownLatchCounter - countDownLatch.count}/$countDownLatchCounter", 0)
        }

        // anim or scene success
        private fun onAnimSceneSuccess(commandArray: HashMap<String, ArrayList<JSONObject>>, animSceneKey: String,
                                       countDownLatch: CountDownLatch, proxy: WorkEditDataPrepareProxy,
                                       countDownLatchCounter: Int, sceneOrAttr: String, manifest: String) {
            // Unlike the 2D path, the manifest is written exactly as received, with no separator
            // prefix, onto every object in the key's list.
            val listJson = commandArray[animSceneKey]!!
            listJson.forEach { jsonInfo ->
                jsonInfo[sceneOrAttr] = manifest
            }
            commandArray.remove(animSceneKey)
            countDownLatch.countDown()
            proxy.assembleListener.onWorkEditAssembleStatusChange(AssembleStatus.DOWN_LOAD_3D_CINEMA,
                    "Loading...${countDownLatchCounter - countDownLatch.count}/$countDownLatchCounter", 0)
        }

    }
}
