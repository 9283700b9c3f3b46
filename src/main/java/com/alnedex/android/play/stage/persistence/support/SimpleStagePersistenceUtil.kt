/*
 * Builds a WholeDraftElementRoot from a draft JSON string by reading, in order, roles, render
 * element groups, audio, the optional bgm and aside voice lists, the vip flag, canvas width and
 * height, and then scene content info. Render groups are parsed here through a
 * JsonStagePersistenceProcessor. The audio, bgm and aside lists go through
 * PlayStagePersistenceModule loaders, each called with true. The helper loadElementList also sizes
 * each group's root window to the group's source dimensions.
 */
package com.alnedex.android.play.stage.persistence.support

import android.content.Context

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.alnedex.android.play.stage.core.common.element.StageElementGroup
import com.alnedex.android.play.stage.core.draft.WholeDraftElementRoot
import com.alnedex.android.play.stage.persistence.PlayStagePersistenceModule
import com.alnedex.android.play.stage.persistence.api.processor.DefaultJsonStagePersistenceProcessor
import com.alnedex.android.play.stage.persistence.api.processor.JsonStagePersistenceProcessor

class SimpleStagePersistenceUtil {
    companion object {
        fun parseSimpleDraft(context: Context,
                             content: String): WholeDraftElementRoot {
            val elementRoot = WholeDraftElementRoot()
            //解析role_list，并将角色塞进去
            val wholeObject = JSONObject.parseObject(content)

            // role_list, render_element_list and audio_element_list are read without a null check,
            // so a draft missing any of them fails with an exception rather than yielding a
            // partial root.
            val roleArray = wholeObject.getJSONArray("role_list");
            // Each role entry adds one role from its integer role_id, which getIntValue reads as 0
            // when missing, and its role_name string.
            for (index in 0 until roleArray.size) {
                val roleObject = roleArray.getJSONObject(index)
                elementRoot.addRole(
                    roleObject.getIntValue("role_id"),
                    roleObject.getString("role_name")
                )
            }

            //解析render_element_list并将数据塞进去
            val renderJson = wholeObject.getJSONArray("render_element_list").toJSONString()
            elementRoot.setRenderElementGroupList(
                loadElementList(context, renderJson, DefaultJsonStagePersistenceProcessor())
            );
            //解析audio_element_list并将数据塞进去
            val audioJson = wholeObject.getJSONArray("audio_element_list").toJSONString();
            elementRoot.setAudioElementGroupList(
                PlayStagePersistenceModule.loadAudioElementByContentAndDownload(
                    context,
                    audioJson,
                    true
                )
            )

            // bgm_element_list and aside_element_list are optional; when either is absent, its
            // setter is not called.
            if (wholeObject.getJSONArray("bgm_element_list") != null) {
                //解析bgm_element_list并将数据塞进去
                val bgmJson = wholeObject.getJSONArray("bgm_element_list").toJSONString();
                elementRoot.setBgmVoiceElementList(
                    PlayStagePersistenceModule.loadBgmAudioElementByContentAndDownload(
                        context,
                        bgmJson,
                        true
                    )
                )
            }

            if (wholeObject.getJSONArray("aside_element_list") != null) {
                //解析aside_element_list并将数据塞进去
                val asideJson = wholeObject.getJSONArray("aside_element_list").toJSONString();
                elementRoot.setAsideVoiceElementList(
                    PlayStagePersistenceModule.loadAsideAudioElementByContentAndDownload(
                        context,
                        asideJson,
                        true
                    )
                )

            }

            // vip is set only when the key exists; otherwise the root keeps its own value.
            if (wholeObject.containsKey("vip")) {
                elementRoot.setVip(wholeObject.getIntValue("vip"))
            }
            //将草稿画布尺寸信息塞进去
            elementRoot.setWidth(wholeObject.getInteger("width"));
            elementRoot.setHeight(wholeObject.getInteger("height"));

            // Gets the whole parsed object rather than a single array, after every list and the
            // canvas size are set.
            PlayStagePersistenceModule.installSceneContentInfo(elementRoot, wholeObject)
            return elementRoot;
        }

        /**
         * Parses a JSON array string of element groups into a list in array order, one group per
         * item, using the given processor; an empty array gives an empty list.
         */
        private fun loadElementList(context: Context, content: String,
                                    processor: JsonStagePersistenceProcessor): List<StageElementGroup> {
            val elementGroupJsonArray = JSON.parseArray(content)


            //要存储的数据列表
            val result: MutableList<StageElementGroup> = ArrayList()

            //循环遍历解析
            for (index in 0 until elementGroupJsonArray.size) {
                // Each item is turned back into a string and parsed again, so the processor
                // receives a JSONObject.
                val itemObject = JSON.parseObject(elementGroupJsonArray.getString(index));
                val itemElementGroup = processor.parseRootElement(itemObject)
                //初始化Window元素的尺寸
                itemElementGroup.rootWindow.width = itemElementGroup.sourceWidth;
                // The root window takes the group's source width and height; for example, a group
                // with source size 720 by 1280 gets a 720 by 1280 window.
                itemElementGroup.rootWindow.height = itemElementGroup.sourceHeight;
                //加入最终结果列表
                result.add(itemElementGroup)
            }

            return result;
        }
    }
}
