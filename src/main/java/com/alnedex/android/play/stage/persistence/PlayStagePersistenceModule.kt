/*
 * Central persistence entry point for stage drafts. It keeps one JSON processor for stage elements
 * and one for audio elements, and uses them to turn draft JSON strings into element groups or a
 * whole WholeDraftElementRoot. Keyed save, load, has and clear calls go to a backend that install
 * creates. install must therefore run before saveElementList, loadElementList, hasElementList,
 * clearElementList or getOldElementListString; otherwise the lateinit field throws
 * UninitializedPropertyAccessException. Draft content comes either as an older top-level array of
 * render groups or as a newer object holding roles, render, audio, bgm, aside, size and scene
 * data.
 */
package com.alnedex.android.play.stage.persistence

import android.content.Context
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.alnedex.android.basics.service.third.json.JsonUtil
import com.alnedex.android.play.stage.core.common.element.StageElementGroup
import com.alnedex.android.play.stage.core.draft.WholeDraftElementRoot
import com.alnedex.android.play.stage.core.draft.audio.AudioElement
import com.alnedex.android.play.stage.core.draft.audio.AudioElementGroup
import com.alnedex.android.play.stage.core.draft.scene.SceneContentInfo
import com.alnedex.android.play.stage.persistence.api.IPlayStagePersistence
import com.alnedex.android.play.stage.persistence.api.impl.SPStagePersistence
import com.alnedex.android.play.stage.persistence.api.processor.DefaultJsonAudioPersistenceProcessor
import com.alnedex.android.play.stage.persistence.api.processor.DefaultJsonStagePersistenceProcessor
import com.alnedex.android.play.stage.persistence.api.processor.JsonAudioPersistenceProcessor
import com.alnedex.android.play.stage.persistence.api.processor.JsonStagePersistenceProcessor
import com.alnedex.android.play.stage.persistence.api.util.PlayStagePersistenceUtil
import com.alnedex.android.play.stage.persistence.migration.MigrationTargetWorker
import com.alnedex.android.play.stage.persistence.migration.OldDataMigration
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 *  舞台持久化模块
 */
class PlayStagePersistenceModule {

    /**
     * State lives in the companion, so every caller in the process shares one backend and one pair
     * of processors.
     */
    companion object {

        // 持久化实现，由 install 初始化
        private lateinit var persistence: IPlayStagePersistence

        private val logger: Logger = LoggerFactory.getLogger(PlayStagePersistenceModule::class.java)

        // 舞台处理器实现
        private val processor: JsonStagePersistenceProcessor = DefaultJsonStagePersistenceProcessor()
        // 音频处理器实现
        private val audioPersistenceProcessor: JsonAudioPersistenceProcessor = DefaultJsonAudioPersistenceProcessor()

        /**
         * 安装持久化模块
         */
        fun install(context: Context) {
            // Passes the same stage processor that the content parsers use, so stored lists and
            // parsed content go through one conversion. Calling install again replaces the
            // backend.
            persistence = SPStagePersistence(context, processor)
        }

        fun executeMigrateIfNeed(context: Context, idList: List<String>, migrationTargetWorker: MigrationTargetWorker) {
            // Only idList and migrationTargetWorker are passed on to OldDataMigration.
            OldDataMigration.executeMigrateIfNeed(idList,migrationTargetWorker)
        }

        fun getOldElementListString(id: String): String {
            // Builds the same "stage_" key that keyed saves use, reads the stored list and
            // re-serializes it to a JSON array string with JsonUtil.
            val oldKey = makeElementKey(id)
            val stageElementGroupList = loadElementList(oldKey)
            val elementListJson = JsonUtil.toListJson(stageElementGroupList)
            return elementListJson
        }

        /**
         * 解析舞台内容为舞台元素组
         */
        fun loadStageElementGroupByContent(content: String): StageElementGroup {
            // fastjson's JSONObject.parseObject expects the content to be a JSON object.
            val  wholeDraftObject = JSONObject.parseObject(content)
            val stageElementGroup = processor.parseRootElement(wholeDraftObject)
            return stageElementGroup
        }
        /**
         * 解析音频内容为音频元素组
         */
        fun loadAudioElementGroupByContent(content: String): AudioElementGroup? {
            // Audio content also goes through fastjson, but the result may be null, per the
            // processor's return type.
            val  wholeDraftObject = JSON.parseObject(content)
            val audioElementGroup = audioPersistenceProcessor.parseRootElement(wholeDraftObject)
            return audioElementGroup
        }

        fun loadElementListByContent(context: Context, content: String): MutableList<StageElementGroup> {
            // The result is copied into a mutable list so callers can edit it.
            val rootElementList: MutableList<StageElementGroup> =
                PlayStagePersistenceUtil.loadElementListByContent(context,content,processor).toMutableList()
            return rootElementList
        }

        fun loadElementGroupByContent(context: Context, content: String): StageElementGroup {
            // Parses a single group instead of a list, with the same stage processor.
            val rootElement: StageElementGroup =
                PlayStagePersistenceUtil.loadElementByContent(context,content,processor)
            return rootElement
        }

        fun loadElementGroupNoCheck(context: Context, content: String): MutableList<StageElementGroup> {
            // loadRenderDraftElementByContent uses this variant, while
            // loadWholeDraftElementByContent uses loadElementListByContent.
            val rootElementList: MutableList<StageElementGroup> =
                PlayStagePersistenceUtil.loadElementListNoCheck(context, content, processor).toMutableList()
            return rootElementList
        }

        private fun loadAudioElementByContent(context: Context, content: String): MutableList<AudioElementGroup> {
            return PlayStagePersistenceUtil.loadAudioElementGroupListByContent(context, content, audioPersistenceProcessor).toMutableList()
        }

        fun loadAudioElementByContentAndDownload(context: Context, content: String,recordLocalPath:Boolean): MutableList<AudioElementGroup> {
            // recordLocalPath is forwarded unchanged to the util.
            return PlayStagePersistenceUtil.loadAudioElementGroupListByContentAndDownload(context, content, audioPersistenceProcessor,recordLocalPath).toMutableList()
        }

        private fun loadBgmAudioElementByContent(context: Context, content: String): MutableList<AudioElement> {
            return PlayStagePersistenceUtil.loadAudioElementListByContent(context, content, audioPersistenceProcessor).toMutableList()
        }

        private fun loadAsideAudioElementByContent(context: Context, content: String): MutableList<AudioElement> {
            return PlayStagePersistenceUtil.loadAudioElementListByContent(context, content, audioPersistenceProcessor).toMutableList()
        }

        fun loadBgmAudioElementByContentAndDownload(context: Context, content: String,recordLocalPath:Boolean): MutableList<AudioElement> {
            // Same body as the aside variant; the two differ only in which draft field the caller
            // passes in.
            return PlayStagePersistenceUtil.loadAudioElementListByContentAndDownload(context, content, audioPersistenceProcessor,recordLocalPath).toMutableList()
        }

        fun loadAsideAudioElementByContentAndDownload(context: Context, content: String,recordLocalPath:Boolean): MutableList<AudioElement> {
            return PlayStagePersistenceUtil.loadAudioElementListByContentAndDownload(context, content, audioPersistenceProcessor,recordLocalPath).toMutableList()
        }

        /**
         * 解析草稿内容，兼容老草稿（数组）与新草稿（对象）两种结构
         */
        fun loadRenderDraftElementByContent(context: Context, content: String): WholeDraftElementRoot {
            // fastjson returns a JSONArray for a top-level array and a JSONObject for an object.
            // Any other top-level value matches neither branch and yields an empty root.
            val json: Any = JSON.parse(content)

            // A fresh root is filled for every call; nothing is cached between calls.
            val wholeDraftElementRoot = WholeDraftElementRoot()
            if (json is JSONArray) {
                // 老草稿结构
                wholeDraftElementRoot.renderElementGroupList = loadElementGroupNoCheck(context, json.toJSONString())
            } else if (json is JSONObject) {
                // The object form is parsed a second time from the raw string instead of reusing
                // json.
                val wholeDraftObject =  JSONObject.parseObject(content)
                // 角色
                val roleListArray = wholeDraftObject.getJSONArray("role_list")
                // role_list must be present. getJSONArray gives null for a missing key, and the
                // size access would then throw.
                for (i in 0 until roleListArray.size) {
                    val item = roleListArray.getJSONObject(i)
                    // fastjson's getIntValue yields 0 for a missing role_id, while getString
                    // yields null for a missing role_name.
                    wholeDraftElementRoot.addRole(item.getIntValue("role_id"), item.getString("role_name"))
                }
                // 视频草稿的渲染内容
                val renderElementListStr = wholeDraftObject.getJSONArray("render_element_list")
                // render_element_list must also be present. It is re-serialized to a string
                // because the util parses from text.
                wholeDraftElementRoot.renderElementGroupList = loadElementGroupNoCheck(context, renderElementListStr.toJSONString())

                // Width and height are read only in the object form; the array form leaves the
                // root's defaults.
                wholeDraftElementRoot.width = wholeDraftObject.getInteger("width")
                wholeDraftElementRoot.height = wholeDraftObject.getInteger("height")
                // Scene info is appended last; see installSceneContentInfo for its optional
                // handling.
                installSceneContentInfo(wholeDraftElementRoot,wholeDraftObject)
            }
            return wholeDraftElementRoot
        }

        /**
         * Does the same as the render loader, plus audio, bgm, aside and vip. audioRecordFilePath
         * is forwarded as recordLocalPath to every download call.
         */
        fun loadWholeDraftElementByContent(context: Context, content: String,audioRecordFilePath:Boolean): WholeDraftElementRoot {
            val json: Any = JSON.parse(content)

            val wholeDraftElementRoot = WholeDraftElementRoot()
            // In the array form only the render groups are filled; audio, bgm, aside and vip keep
            // the root's defaults.
            if (json is JSONArray) {
                // 解析草稿内容
                wholeDraftElementRoot.renderElementGroupList = loadElementListByContent(context, json.toJSONString())
            } else if (json is JSONObject) {
                val wholeDraftObject =  JSONObject.parseObject(content)
                // 角色
                val roleListArray = wholeDraftObject.getJSONArray("role_list")
                for (i in 0 until roleListArray.size) {
                    val item = roleListArray.getJSONObject(i)
                    wholeDraftElementRoot.addRole(item.getIntValue("role_id"), item.getString("role_name"))
                }
                // 视频草稿的渲染内容
                val renderElementListStr = wholeDraftObject.getJSONArray("render_element_list")
                // Uses the checked list loader, unlike loadRenderDraftElementByContent.
                wholeDraftElementRoot.renderElementGroupList = loadElementListByContent(context, renderElementListStr.toJSONString())
                // 视频草稿的音频内容
                val audioElementListStr = wholeDraftObject.getJSONArray("audio_element_list")
                // audio_element_list is required in the object form, like role_list and
                // render_element_list.
                wholeDraftElementRoot.audioElementGroupList = loadAudioElementByContentAndDownload(context, audioElementListStr.toJSONString()!!,audioRecordFilePath)

                // bgm字段
                if (wholeDraftObject.getJSONArray("bgm_element_list") !=null) {
                    // bgm_element_list is optional. The key is looked up twice, once for the null
                    // test and once here.
                    val bgmElementListStr = wholeDraftObject.getJSONArray("bgm_element_list")
                    logger.info("=======loadWholeDraftElementByContent bgm")
                    wholeDraftElementRoot.bgmVoiceElementList = loadBgmAudioElementByContentAndDownload(context, bgmElementListStr.toJSONString(),audioRecordFilePath)
                    // Logs the size after loading, so it reflects how many bgm elements were
                    // parsed.
                    logger.info("=======loadWholeDraftElementByContent bgm size:"+wholeDraftElementRoot.bgmVoiceElementList.size)
                }
                // aside字段
                if (wholeDraftObject.getJSONArray("aside_element_list") !=null) {
                    val asideElementListStr = wholeDraftObject.getJSONArray("aside_element_list")
                    // aside_element_list is optional too; when it is absent the root keeps its
                    // default aside list.
                    wholeDraftElementRoot.asideVoiceElementList = loadAsideAudioElementByContentAndDownload(context, asideElementListStr.toJSONString(),audioRecordFilePath)
                }

                if((json as JSONObject).containsKey("vip")){
                    // vip is set only when the key exists. A present but non-numeric-null value
                    // reads as 0 through getIntValue.
                    wholeDraftElementRoot.vip = json.getIntValue("vip")
                }

                wholeDraftElementRoot.width = wholeDraftObject.getInteger("width")
                wholeDraftElementRoot.height = wholeDraftObject.getInteger("height")
                installSceneContentInfo(wholeDraftElementRoot,wholeDraftObject)
            }
            return wholeDraftElementRoot
        }
        /**
         * 安装每场景内容信息
         */
        fun installSceneContentInfo(wholeDraftElementRoot: WholeDraftElementRoot, wholeDraftObject:JSONObject) {
            // When the key is absent the root's scene list is left untouched.
            if (!wholeDraftObject.containsKey("scene_content_info_list")) {
                return
            }
            val sceneContentInfoListStr = wholeDraftObject.getJSONArray("scene_content_info_list")
            // An empty array adds nothing. Non-empty arrays are collected first and then appended
            // in one step.
            if (!sceneContentInfoListStr.isEmpty()) {
                val sceneContentInfoList = mutableListOf<SceneContentInfo>()
                for (i in 0 until sceneContentInfoListStr.size) {
                    // Each element is read back as a JSON string and parsed by JsonUtil into
                    // SceneContentInfo.
                    val sceneContentInfoStr = sceneContentInfoListStr.getString(i)
                    val sceneContentInfo = JsonUtil.parseObject(sceneContentInfoStr, SceneContentInfo::class.java)
                    // A failed parse adds a default SceneContentInfo instead of skipping, so index
                    // i still matches scene i. For example, three entries with a bad second one
                    // still give three items.
                    if (sceneContentInfo != null) {
                        sceneContentInfoList.add(sceneContentInfo)
                    } else {
                        // 解析失败时使用默认值占位
                        sceneContentInfoList.add(SceneContentInfo())
                    }
                }
                // addAll appends, so calling this twice on the same root duplicates the scene
                // entries.
                wholeDraftElementRoot.sceneContentInfoList.addAll(sceneContentInfoList)
            }
        }

        fun saveElementList(key: String, rootElementList: List<StageElementGroup>) {
            // The key is usually built by makeElementKey. The backend was built with the shared
            // stage processor.
            persistence.saveElementList(key, rootElementList)
        }

        fun loadElementList(key: String): MutableList<StageElementGroup>? {
            // The result is copied into a mutable list for the caller.
            return persistence.loadElementList(key).toMutableList()
        }

        fun hasElementList(key: String): Boolean {
            // Lets callers check whether a list exists before loading, for example when deciding
            // on migration.
            return persistence.hasElementList(key)
        }

        fun clearElementList(key: String) {
            // Removes only the entry under this key.
            persistence.clearElementList(key)
        }

        fun makeElementKey(id: String):String {
            // Example: id "abc" gives "stage_abc". getOldElementListString reads with this same
            // prefix, so it must stay stable for stored data to be found.
            return "stage_" + id
        }
    }
}
