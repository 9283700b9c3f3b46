/*
 * Turns JSON text into stage element groups, audio element groups and audio element lists, and
 * hands each parsed object to a JsonStagePersistenceProcessor or JsonAudioPersistenceProcessor to
 * build the element. The stage loaders parse a JSON array or a single object and let the processor
 * build each group. They then run checkElementChildList, which rebuilds the group's child list by
 * installing each child, waiting on asynchronous installers and dropping children whose install
 * fails. The audio loaders parse the same way. Their "AndDownload" variants resolve http URLs to
 * local files synchronously and write the result into each element's path. Every method is on the
 * companion object, shares one logger and runs on the calling thread, so installs and downloads
 * block it.
 */
package com.alnedex.android.play.stage.persistence.api.util

import android.content.Context

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alnedex.android.play.stage.core.common.conf.ColorConf
import com.alnedex.android.play.stage.core.common.element.StageElement
import com.alnedex.android.play.stage.core.common.element.StageElementGroup
import com.alnedex.android.play.stage.core.common.element.StageElementLayerLevel
import com.alnedex.android.play.stage.core.common.element.support.install.IElementInstaller
import com.alnedex.android.play.stage.core.common.util.StageElementUtil
import com.alnedex.android.play.stage.core.draft.audio.AudioElement
import com.alnedex.android.play.stage.core.draft.audio.AudioElementGroup
import com.alnedex.android.play.stage.core.draw.common.element.bone.skin.SkinPartDescCreator
import com.alnedex.android.play.stage.core.element.color.ColorElement
import com.alnedex.android.play.stage.core.element.huochairen.HuoChaiRenElement
import com.alnedex.android.play.stage.core.element.support.install.CommonElementInstaller
import com.alnedex.android.play.stage.persistence.api.processor.JsonAudioPersistenceProcessor
import com.alnedex.android.play.stage.persistence.api.processor.JsonStagePersistenceProcessor
import com.callevex.android.file.manager.FileManagerHolder

import org.slf4j.Logger
import org.slf4j.LoggerFactory

class PlayStagePersistenceUtil {
    companion object{

        private val logger: Logger = LoggerFactory.getLogger(PlayStagePersistenceUtil::class.java)
        /**
         * 读取json中的元素
         */
        fun loadElementListByContent(
            context: Context,
            content: String,
            processor: JsonStagePersistenceProcessor
        ): List<StageElementGroup> {
            // Same result as loadElementList, only exposed through the read-only List type.
            return loadElementList(context,content,processor)
        }

        fun loadElementList(
            context: Context,
            content: String,
            processor: JsonStagePersistenceProcessor
        ): MutableList<StageElementGroup> {
            // Content must be a JSON array of group objects; each entry is read back as a string
            // and parsed again as an object for the processor.
            val stageElementGroupListArray: JSONArray =
                JSON.parseArray(content)
            val stageElementGroupList: MutableList<StageElementGroup> =
                mutableListOf()
            for (i in 0 until stageElementGroupListArray.size) {
                val groupStr = stageElementGroupListArray.getString(i)
                val group =
                    JSON.parseObject(
                        groupStr
                    )
                val stageElementGroup: StageElementGroup = processor.parseRootElement(group)

                // The root window takes the group's source size, e.g. a 1080 by 1920 source gives
                // a 1080 by 1920 root window; the NoCheck and single-object loaders do not do
                // this.
                stageElementGroup.rootWindow.width = stageElementGroup.sourceWidth
                stageElementGroup.rootWindow.height = stageElementGroup.sourceHeight

                // Groups are checked one after another, so total load time grows with every child
                // installer in every group.
                checkElementChildList(context,stageElementGroup)

                stageElementGroupList.add(stageElementGroup)
            }
            return stageElementGroupList
        }

        /**
         * 读取json中的元素,只对第一个元素组做子元素检查
         */
        fun loadElementListNoCheck(
            context: Context,
            content: String,
            processor: JsonStagePersistenceProcessor): List<StageElementGroup> {
            val stageElementGroupListArray: JSONArray =
                JSON.parseArray(content)
            val stageElementGroupList: MutableList<StageElementGroup> =
                mutableListOf()
            for (i in 0 until stageElementGroupListArray.size) {
                val groupStr = stageElementGroupListArray.getString(i)
                val group =
                    JSON.parseObject(
                        groupStr
                    )
                val stageElementGroup: StageElementGroup = processor.parseRootElement(group)
                // Only the group at index 0 is rebuilt; later groups keep the processor's child
                // list as parsed, with no parent set, no install and no fixes.
                if(i==0){
                    checkElementChildList(context,stageElementGroup)
                }
                stageElementGroupList.add(stageElementGroup)
            }
            return stageElementGroupList
        }

        /**
         * Takes a single JSON object rather than an array and returns one checked group.
         */
        fun loadElementByContent(
            context: Context,
            content: String,
            processor: JsonStagePersistenceProcessor): StageElementGroup{
            val group = JSON.parseObject(
                    content
                )
            val stageElementGroup: StageElementGroup = processor.parseRootElement(group)
            checkElementChildList(context,stageElementGroup)
            return stageElementGroup
        }

        /**
         * Children are first copied out because addChild appends to the same childList. Clearing
         * and re-adding lets a failed child drop out. Surviving children keep their order, and a
         * failed background child is replaced in its place by a colour element. An empty child
         * list leaves the group empty.
         */
        fun checkElementChildList(context: Context?,stageElementGroup: StageElementGroup){
            val elementList:MutableList<StageElement> = mutableListOf()
            for (child in stageElementGroup.childList) {
                elementList.add(child)
            }
            stageElementGroup.childList.clear()
            for (child in elementList) {
                // The parent is set before install and fixing, even for children that are later
                // dropped.
                child.parent = stageElementGroup
                CommonElementInstaller.install(child)

                fixIfNeed(child)

                if (child is IElementInstaller) {
                    try {
                        // Polls every 100 ms with no timeout, so the calling thread blocks until
                        // the installer reports finished.
                        child.installAsync()
                        while (!child.doesFinished()) {
                            Thread.sleep(100)
                        }
                        if (child.doesFailInstall()) {
                            logger.error("loadElementList on ${child.name} install fail")
                            // A failed background-layer child is replaced by a default-colour
                            // ColorElement moved to the background; failed children on other
                            // layers are dropped.
                            if(child.layerLevel==StageElementLayerLevel.BACK_GROUND){
                                var colorElement=ColorElement();
                                colorElement.changeColor(ColorConf.DEFAULT_BG_COLOR)
                                StageElementUtil.toBackground(colorElement)
                                stageElementGroup.addChild(colorElement)
                            }
                        } else {
                            // An end time of 0 is treated as unset and inherits the group's end
                            // time, e.g. a group ending at 5000 gives such a child 5000.
                            if (child.endTime == 0) {
                                child.endTime = stageElementGroup.endTime
                            }
                            stageElementGroup.addChild(child)
                        }
                    } catch (e: Exception) {
                        // Any exception from installing, waiting or sleeping drops the child,
                        // since it is never re-added.
                        logger.error("loadElementList on ${child.name}", e)
                    }
                } else {
                    // Non-installer children are kept after the common install and fix steps.
                    stageElementGroup.addChild(child)
                }
            }
        }

        /**
         * Only HuoChaiRenElement children are adjusted: their skin part list is passed to
         * SkinPartDescCreator.fixList before any async install.
         */
        private fun fixIfNeed(stageElement: StageElement) {
            if(stageElement is HuoChaiRenElement){
                SkinPartDescCreator.fixList(stageElement.skinContentDesc.skinPartDescList)
            }
        }

        /**
         * Parses groups only; there are no child checks and no downloads.
         */
        fun loadAudioElementGroupListByContent(context: Context,
            content:String,processor: JsonAudioPersistenceProcessor):List<AudioElementGroup>{
            val audioElementGroupListArray: JSONArray =
                JSON.parseArray(content)
            val audioElementGroupList: MutableList<AudioElementGroup> =
                mutableListOf()
            for (i in 0 until audioElementGroupListArray.size) {
                val groupStr = audioElementGroupListArray.getString(i)
                val group =
                    JSON.parseObject(
                        groupStr
                    )
                val audioElementGroup = processor.parseRootElement(group)
                audioElementGroupList.add(audioElementGroup)
            }
            return audioElementGroupList
        }

        /**
         * @param recordLocalPath 是否记录下载文件的真实本地地址
         */
        fun loadAudioElementGroupListByContentAndDownload(
                context: Context,
                content:String,
                processor: JsonAudioPersistenceProcessor,
                recordLocalPath:Boolean):List<AudioElementGroup>{
            val audioElementGroupListArray: JSONArray =
                JSON.parseArray(content)
            val audioElementGroupList: MutableList<AudioElementGroup> =
                mutableListOf()
            for (i in 0 until audioElementGroupListArray.size) {
                val groupStr = audioElementGroupListArray.getString(i)
                val group =
                    JSON.parseObject(
                        groupStr
                    )
                val audioElementGroup = processor.parseRootElement(group)
                // Each group's files are resolved right after it is parsed and before the next
                // group, so a slow fetch delays every later group.
                executeDownloadAudioElementGroupFile(audioElementGroup,recordLocalPath)
                audioElementGroupList.add(audioElementGroup)
            }
            return audioElementGroupList
        }

        /**
         * Visits three sources in turn: the list, every list in the map, and the background music
         * element. Null containers and null entries are skipped. An element found in both the list
         * and the map is resolved twice.
         */
        private fun executeDownloadAudioElementGroupFile(aeg: AudioElementGroup, recordLocalPath:Boolean) {
            if (aeg.audioElementList != null) {
                for (ae in aeg.audioElementList!!) {
                    if (ae != null) {
                        executeDownloadAudioElementItemFile(ae,recordLocalPath)
                    }
                }
            }

            if (aeg.audioElementMap != null) {
                for (aeList in aeg.audioElementMap!!.values) {
                    for (ae in aeList) {
                        if (ae != null) {
                            executeDownloadAudioElementItemFile(ae,recordLocalPath)
                        }
                    }
                }
            }

            if(aeg.bgmAudioElement!=null){
                executeDownloadAudioElementItemFile(aeg.bgmAudioElement!!,recordLocalPath)
            }
        }

        private fun executeDownloadAudioElementItemFile(ae: AudioElement, recordLocalPath:Boolean) {
            // Does nothing when recordLocalPath is false or the URL lacks an "http" prefix; https
            // URLs pass this check too.
            if (recordLocalPath && (ae.getUrl().startsWith("http"))) {
                val p = FileManagerHolder.fileManager.requestForLocalPathWithFormatSync(ae.getUrl())
                // On a null local path, the error is logged and the element keeps its earlier
                // path.
                if(p==null){
                    logger.error("executeDownloadAudioElementItemFile fail @path="+ae.getUrl())
                }else{
                    ae.path = p
                }
            }
        }


        /**
         * 读取json中的配音播放元素
         */
        fun loadAudioElementListByContent(context: Context,
            content:String,processor: JsonAudioPersistenceProcessor):List<AudioElement>{
            val elementListArray: JSONArray =
                JSON.parseArray(content)
            val elementArrayList: MutableList<AudioElement> =
                mutableListOf()
            // Logs the entire content string at info level.
            logger.info("loadAudioElementListByContent content:$content audioElementListArray.size:${elementListArray.size}")
            for (i in 0 until elementListArray.size) {
                val element = elementListArray.getString(i)
                val audioElement = processor.parseElement(
                    JSON.parseObject(
                    element))
                // A null result from the processor is skipped, so the output may be shorter than
                // the array.
                audioElement?.let { elementArrayList.add(it) }
            }
            return elementArrayList
        }

        /**
         * @param recordLocalPath 是否记录下载文件的真实本地地址
         */
        fun loadAudioElementListByContentAndDownload(
                context: Context,
                content:String,
                processor: JsonAudioPersistenceProcessor,
                recordLocalPath:Boolean):List<AudioElement>{
            val elementListArray: JSONArray =
                JSON.parseArray(content)
            val elementArrayList: MutableList<AudioElement> =
                mutableListOf()
            logger.info("loadAudioElementListByContent content:$content audioElementListArray.size:${elementListArray.size}")
            for (i in 0 until elementListArray.size) {
                val element = elementListArray.getString(i)
                val audioElement = processor.parseElement(
                    JSON.parseObject(
                    element))
                // Each non-null element is resolved to a local file before it is added, one at a
                // time in array order.
                audioElement?.let {
                    executeDownloadAudioElementItemFile(it,recordLocalPath)
                    elementArrayList.add(it)
                }
            }

            return elementArrayList
        }

    }
}
