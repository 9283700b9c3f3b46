/*
 * Turns a template's scenes into an AICreateData with one AIParagraph per scene, and also builds a
 * fixed EXAMPLE from embedded JSON. transFrom walks the scenes in order, converting each scene's
 * first background, every role and prop, and its first text through the shared creator and parser
 * utilities. It records each element's area under that element's index within the scene. Speak
 * animations are gathered at the data level across all scenes, while text carries forward from the
 * last scene that had any. checkAICreateData only tests that at least one paragraph exists.
 */
package com.alnedex.android.direct.service.bean.create.ai

import com.alnedex.android.basics.service.third.json.JsonUtil
import com.alnedex.android.direct.service.bean.BackgroundMaterialElementUtil
import com.alnedex.android.direct.service.bean.BgMaterialElementBeanOnApi
import com.alnedex.android.direct.service.bean.BoneAnimationMaterialElement
import com.alnedex.android.direct.service.bean.BoneAnimationMaterialElementCreator
import com.alnedex.android.direct.service.bean.BoneMaterialElementOnApi
import com.alnedex.android.direct.service.bean.FontMaterialTypeBeanOnApi
import com.alnedex.android.direct.service.bean.MaterialElementBeanOnApi
import com.alnedex.android.direct.service.bean.SpecBoneMaterialElementCreator
import com.alnedex.android.direct.service.bean.TemplateSceneMaterialElementOnApi
import com.alnedex.android.direct.service.bean.audio.StageAudioTextModelInfo
import com.alnedex.android.direct.service.bean.audio.StageAudioTextModelInfoUtil
import com.alnedex.android.direct.service.bean.display.RectFUtil
import com.alnedex.android.direct.service.bean.text.bubble.TextBubbleStyleCreator
import com.alnedex.android.direct.service.bean.util.MaterialElementCreator

class AICreateDataUtil {
    companion object{

        /**
         * Raw JSON fixtures parsed by EXAMPLE; TEXT_BUBBLE_DATA is also the bubble style that
         * transFrom gives every text it builds.
         */
        private val BONE_DATA = "{\"motion\":2,\"compress\":1,\"icon\":\"https://imgs.sample-cdn.example/data/cms/2021-01-23/26a8b71b77894e48884c3120950e4ba0.png\",\"issue_type\":2,\"skin\":{\"uid\":10001005,\"sk_id\":5274,\"compress\":1,\"name\":\"default\",\"icon\":\"https://imgs.sample-cdn.example/data/cms/2021-01-23/be17b7bcc468455691fe1a32763a2766.png\",\"animation_default\":{\"icon_url\":\"\",\"is_loop\":1,\"from_type\":1,\"compress\":1,\"type\":5,\"move_speed\":100,\"anime_repeat\":1,\"uid\":10001005,\"loop_count\":0,\"round\":1,\"play_ratio\":1000,\"place_type\":1,\"name\":\"D走\",\"id\":28043,\"src_type\":1,\"value\":\"https://imgs.sample-cdn.example/data/cms/2021-01-23/409e4c570db54d508b01b560f9f926da.json\",\"status\":1},\"src_type\":2,\"type\":2232,\"url\":\"https://imgs.sample-cdn.example/data/cms/2021-01-26/5c41bc037df24d779f93a17ec86097c2.json\"},\"type\":2232,\"custom_skins\":2,\"url\":\"https://imgs.sample-cdn.example/data/cms/2021-01-23/019c937ca42b4272ae147f6d7ae284d2.json\",\"uid\":10001005,\"price\":0,\"skin_model\":{\"uid\":10001005,\"sk_id\":5274,\"compress\":1,\"name\":\"default\",\"icon\":\"https://imgs.sample-cdn.example/data/cms/2021-01-23/be17b7bcc468455691fe1a32763a2766.png\",\"src_type\":2,\"type\":2232,\"url\":\"https://imgs.sample-cdn.example/data/cms/2021-01-26/5c41bc037df24d779f93a17ec86097c2.json\"},\"name\":\"D神笔马良\",\"user\":{\"uid\":10001005,\"name\":\"D示例用户\",\"avatar\":\"https://imgs.sample-cdn.example/data/head/2020-10-10/7c1dd5f82e1d48b0a34dfc1959883c39.png\"},\"colorful\":2}"
        private val BG_DATA ="{\"bg_id\":2069,\"repeat\":2,\"cat_id\":53,\"name\":\"D白色背景\",\"audio\":{\"duration\":60,\"name\":\"D久石让Yuumoresuku\",\"cat_id\":371,\"id\":75232,\"url\":\"https://imgs.sample-cdn.example/data/cms/2021-01-06/f21a06a9084b485890a1f5eee764a6b1.mp3\",\"desc\":\"\"},\"type\":1,\"value\":{\"size\":14246,\"width\":1280,\"format\":\"jpg\",\"url\":\"https://imgs.sample-cdn.example/data/cms/bg/2021-01-21/98cff1073e5f44b3a96f037c9d12b770_390410352.jpg\",\"height\":720},\"report_link\":\"https://api.sample-cdn.example/play_script/report?uid=10001004&cpack=eyJ0eXBlIjo2LCJyZWxlX2lkIjoyMDY5fQ==&data=\"}"
        private val GOOD_DATA = "{\"name\":\"D沙雕熊猫-快乐\",\"id\":68625,\"type\":3,\"value\":{\"size\":295078,\"width\":300,\"format\":\"gif\",\"url\":\"https://imgs.sample-cdn.example/data/cms/prop/2021-01-03/efc60bdd1125413b81b998bc67505be6_-832778212.GIF\",\"height\":300},\"report_link\":\"https://api.sample-cdn.example/play_script/report?uid=10001004&cpack=eyJ0eXBlIjozLCJyZWxlX2lkIjo2ODYyNX0=&data=\"}"
        private val TEXT_BUBBLE_DATA = "{\n" +
                "      \"icon_url\": \"https://imgs.sample-cdn.example/data/text/bubble/2021-02-06/b7dfc2bc436f42d7969f2ac1bfabaff7.png\",\n" +
                "      \"font_id\": 128,\n" +
                "      \"name\": \"D半透明\",\n" +
                "      \"vip\": 0,\n" +
                "      \"params\": \"30,30,30,30\",\n" +
                "      \"font_url\": \"https://imgs.sample-cdn.example/data/text/bubble/2021-02-06/b8fcb48b9e824bddab46ac7b05d06b15.9.png\"\n" +
                "    }"

        /**
         * Built once when the companion is initialized, so a failed parse or a null hitting any !!
         * here throws at that point rather than at a call site. The result has a single paragraph
         * with a background, one role and one good each keyed "0", and text with a fixed area.
         */
        val EXAMPLE:AICreateData = run {
                val data = AICreateData()
                val info = StageAudioTextModelInfo()
                info.text_id = 0
                info.text_content = "D鞭炮响，牛年到，春晚送祝福，节目个个好，群众齐欢呼，春节新气象，祝福财气望，祝君事业有成，阖家欢乐，步步高升。"
                info.audio_url = "https://imgs.sample-cdn.example/data/cms/2021-01-21/7729d1828b03443184a62b9da669e6fb.mp3"
                val p = AIParagraph()
                val api = JsonUtil.parseObject(BG_DATA, BgMaterialElementBeanOnApi::class.java)!!
                p.background = BackgroundMaterialElementUtil.parseBgMaterialElementBeanOnApiTo(api)
                val jsonBoneMaterialElement = JsonUtil.parseObject(BONE_DATA, BoneMaterialElementOnApi::class.java)!!
                // Unlike transFrom, this calls the two-argument overload, passing false.
                val testBone = SpecBoneMaterialElementCreator.convertSpecBoneMaterialElementOnApi(jsonBoneMaterialElement, false)
                p.role_list.add(testBone)
                val tw = TextWrapperInfo()
                tw.text_audio_info = info
                tw.text_area = RectFUtil.of(80, 800, 640, 480)
                val f = JsonUtil.parseObject(TEXT_BUBBLE_DATA, FontMaterialTypeBeanOnApi::class.java)!!
                tw.text_bubble = TextBubbleStyleCreator.fromApi(f)
                p.text_info = tw
                p.role_area_map["0"] = RectFUtil.of(100, 100, 500, 500)
                p.good_list.add(MaterialElementCreator.fromApi(JsonUtil.parseObject(GOOD_DATA, MaterialElementBeanOnApi::class.java)!!))
                p.good_area_map["0"] = RectFUtil.of(500, 500, 600, 600)
                data.paragraph_list.add(p)
                // Taken from the list rather than hard-coded, so it always equals the number of
                // paragraphs added, 1 here.
                data.paragraph_count = data.paragraph_list.size
                data
            }

        /**
         * Returns false only for an empty paragraph_list; paragraphs with no background, roles or
         * text still pass.
         */
        fun checkAICreateData(aiCreateData:AICreateData):Boolean{
            if(aiCreateData.paragraph_list.isEmpty()){
                return false
            }
            return true
        }

        /**
         * Every scene yields exactly one paragraph, even an empty scene, so paragraph_count equals
         * the size of templateApi.scene. textFromType is only forwarded to
         * StageAudioTextModelInfoUtil.
         */
        fun transFrom(templateApi: TemplateSceneMaterialElementOnApi, textFromType:Int):AICreateData{
            val data = AICreateData()
            // The last parsed text is reused by following scenes that have no text.
            var text: StageAudioTextModelInfo? = null
            for (scene in templateApi.scene) {
                val paragraph = AIParagraph()
                // Only the first background is used; a scene with none leaves background null.
                scene.bg.firstOrNull()?.let {
                    paragraph.background = BackgroundMaterialElementUtil.parseBgMaterialElementBeanOnApiTo(it)
                }
                // The index is the role's position in scene.role, and because every role is
                // appended it also matches its position in role_list. A role without a position
                // gets no area entry.
                scene.role.forEachIndexed { index, item ->
                    val role = item
                    val ele = SpecBoneMaterialElementCreator.convertSpecBoneMaterialElementOnApi(role)
                    paragraph.role_list.add(ele)
                    role.position?.let {
                        paragraph.role_area_map[index.toString()] = RectFUtil.fromPositionAndRect(it.x, it.y, it.w, it.h)
                    }
                    role.skin?.let {
                        // The first skin animation becomes the role's default; with an empty
                        // animation_list the default is left as the converter set it.
                        it.animation_list.firstOrNull()?.let {
                           val action = it
                            ele.skin_spec.animation_default = BoneAnimationMaterialElementCreator.fromApi(action)
                        }
                        // Each speak animation is tagged "speak" and stored under the role's id in
                        // the data-level role_special_animation_map. A skin with no speak entries
                        // still stores an empty list, and a later role with the same id, in this
                        // or any other scene, replaces the earlier entry. Roles with a null skin
                        // add nothing.
                        val list = mutableListOf<BoneAnimationMaterialElement>()
                        it.speak.forEach {
                            val animation = BoneAnimationMaterialElementCreator.fromApi(it)
                            animation.main_type = "speak"
                            list.add(animation)
                        }
                        data.role_special_animation_map.put(ele.id.toString(), mapOf("speak" to list))
                    }
                }
                // Props use the same indexing as roles: good_area_map keys are indices in
                // scene.prop, and props without a position are left out.
                scene.prop.forEachIndexed { index, item ->
                    val role = item
                    val ele = MaterialElementCreator.fromApi(role)
                    paragraph.good_list.add(ele)
                    role.position?.let {
                        paragraph.good_area_map[index.toString()] = RectFUtil.fromPositionAndRect(it.x, it.y, it.w, it.h)
                    }
                }

                // Only the first text of a scene is converted.
                scene.text.firstOrNull()?.let {
                    text = StageAudioTextModelInfoUtil.transTextFromApiWithType(it,textFromType)
                }
                text?.let {
                    val t = TextWrapperInfo()
                    t.text_audio_info = it
                    // For a 720 by 1280 display this gives RectFUtil.of(80, 800, 640, 480), the
                    // same area EXAMPLE uses.
                    t.text_area = RectFUtil.of(80, 800, data.display_width - 80, data.display_height - 800)
                    // The bubble JSON is parsed again for each paragraph that gets text, and !!
                    // turns a null parse into a NullPointerException.
                    val f = JsonUtil.parseObject(TEXT_BUBBLE_DATA, FontMaterialTypeBeanOnApi::class.java)!!
                    t.text_bubble = TextBubbleStyleCreator.fromApi(f)
                    paragraph.text_info = t
                }
                data.paragraph_list.add(paragraph)
            }
            // Set after the loop, together with upack and vip copied from the template.
            data.paragraph_count = data.paragraph_list.size
            data.upack = templateApi.upack
            data.vip = templateApi.vip
            return data
        }
    }
}
