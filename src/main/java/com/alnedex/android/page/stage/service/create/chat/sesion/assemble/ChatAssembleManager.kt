/*
 * Turns a ChatCreateData into a play script and a stage draft. executeCreate resets both managers,
 * loads the role name prefix, stores the data and runs doCreate. doCreate first fills in any
 * missing audio durations. Then, for each paragraph, it appends a script paragraph and a matching
 * stage paragraph, built on either a background image or a pieces scene, and fills it with roles,
 * their speech audio and subtitles. getPlayScript and getWholeDraft read the results afterwards,
 * so they depend on executeCreate having run.
 */
package com.alnedex.android.page.stage.service.create.chat.sesion.assemble

import com.alnedex.android.basics.appcompat.util.ResourcesUtil
import com.alnedex.android.direct.service.bean.BackgroundMaterialElement
import com.alnedex.android.direct.service.bean.PlayScriptDetail
import com.alnedex.android.direct.service.bean.PlayScriptScene
import com.alnedex.android.direct.service.bean.SpecBoneMaterialElement
import com.alnedex.android.direct.service.bean.create.chat.ChatCreateData
import com.alnedex.android.direct.service.bean.create.chat.ChatParagraph
import com.alnedex.android.direct.service.bean.create.chat.TextWrapper
import com.alnedex.android.direct.service.bean.material.PiecesSceneMaterialElement
import com.alnedex.android.direct.service.util.ParagraphCreateUtil
import com.alnedex.android.page.stage.R
import com.alnedex.android.page.stage.service.create.ai.session.paragraph.bean.SimpleStageParagraph
import com.alnedex.android.page.stage.service.create.ai.session.script.AIPlayScriptManager
import com.alnedex.android.page.stage.service.create.chat.sesion.paragraph.ChatParagraphManager
import com.alnedex.android.play.stage.core.draft.WholeDraftElementRoot
import com.alnedex.android.play.stage.core.draft.audio.util.AudioElementCreator
import com.syneren.android.media.audio.AudioUtil
import org.slf4j.LoggerFactory

/**
 * Keeps the state of one creation run. Each executeCreate call replaces the managers, so results
 * from an earlier run are dropped.
 */
class ChatAssembleManager{

    companion object{
        private val logger = LoggerFactory.getLogger(ChatAssembleManager::class.java)
    }

    /**
     * Holds the play script that getPlayScript returns; replaced on every executeCreate.
     */
    var scriptManager = AIPlayScriptManager()
    /**
     * Collects the stage paragraphs by index; getWholeDraft builds the draft from them.
     */
    var paragraphManager = ChatParagraphManager()
    /**
     * Used as both script name arguments in doCreate; executeCreate never sets it, so a caller
     * must assign it beforehand.
     */
    var title:String = ""
    /**
     * Only set inside executeCreate, so any method reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var chatCreateData:ChatCreateData
    /**
     * Prepended to each role id to form role names, e.g. the prefix followed by 3 for role 3.
     */
    var roleNamePrefix = ""

    /**
     * Fresh managers are created before doCreate so paragraph indices restart at zero for this
     * data.
     */
    fun executeCreate(  chatCreateData: ChatCreateData){

        scriptManager =  AIPlayScriptManager()

        paragraphManager = ChatParagraphManager()

        roleNamePrefix = ResourcesUtil.getString(R.string.role_auto_name_prefix)

        this.chatCreateData = chatCreateData

        doCreate()
    }

    /**
     *  step to do  :
     *  step 1: create play script
     *
     *  step 2: foreach paragraph  do step 3
     *
     *  step 3: from role to createParagraphWithText
     *
     */
    private fun doCreate() {

        // Must run before any appendPlayParagraph call below, which adds to this script.
        scriptManager.createPlayScript(title, title,
            chatCreateData.width,chatCreateData.height,PlayScriptScene.COMMON)


        // Fills in audioDuration for every text still at zero, so the second loop finds known
        // durations; only the first paragraph_count entries of paragraph_list are visited.
        for(i in 0 until chatCreateData.paragraph_count){
            var maxDuration = 0L
            val paragraphData = chatCreateData.paragraph_list[i]
            for(text in paragraphData.text) {
                val textInfo = text.textInfo
                if(textInfo.audioDuration == 0L){
                    // Divides the queried duration by 1000 and adds one, so 2500 becomes 3, but an
                    // exact 3000 becomes 4.
                    textInfo.audioDuration =(AudioUtil.queryAudioDuration(textInfo.audioUrl)/1000) + 1 // 向上取整
                    if(maxDuration < textInfo.audioDuration){
                        maxDuration = textInfo.audioDuration
                    }
                }
            }
        }

        // Builds one script paragraph and one stage paragraph per chat paragraph that has a
        // background.
        for(i in 0 until chatCreateData.paragraph_count){

            val paragraphData = chatCreateData.paragraph_list[i]

            var maxDuration = 0L
            for(text in paragraphData.text) {
                val textInfo = text.textInfo
                // Only queries again if a duration is still zero, e.g. after a failed query.
                if(textInfo.audioDuration == 0L){
                    textInfo.audioDuration =(AudioUtil.queryAudioDuration(textInfo.audioUrl)/1000) + 1 // todo search asyncnization
                }
                // The paragraph lasts as long as its longest line, because every line starts at
                // offset 0. Durations of 2 and 5 seconds give a 5-second paragraph.
                if(maxDuration < textInfo.audioDuration){
                    maxDuration = textInfo.audioDuration
                }
            }

            // An image background wins over a scene. With neither, the paragraph is only logged
            // and gets no script or stage paragraph, while the i in later paragraph names keeps
            // counting.
            val bg = paragraphData.bg_img
            if(bg != null){

                // Names use the chat paragraph index, so a skipped paragraph leaves a gap, e.g.
                // Paragraph#0 followed by Paragraph#2.
                val tempParagraph = ParagraphCreateUtil.createParagraphWithText((maxDuration).toInt(),"Paragraph#$i")

                scriptManager.appendPlayParagraph(tempParagraph)

                // The returned index is the key for every later add call on this stage paragraph.
                val stageParagraphIndex = paragraphManager.createStageParagraph(
                    bg, tempParagraph,
                    chatCreateData.width,chatCreateData.height, maxDuration
                )

                doCreateContentFromStageParagraphWithImage(stageParagraphIndex, paragraphData,
                    paragraphManager.stageParagraphList[stageParagraphIndex], bg)

            }else{
                val bgScene = paragraphData.bg_scene
                if(bgScene != null){

                    val tempParagraph = ParagraphCreateUtil.createParagraphWithText((maxDuration).toInt(),"Paragraph#$i")

                    scriptManager.appendPlayParagraph(tempParagraph)

                    // No image background is set here; the scene is added later in
                    // doCreateContentFromStageParagraphWithScene.
                    val stageParagraphIndex = paragraphManager.createStageParagraphNoBg( tempParagraph,
                        chatCreateData.width,chatCreateData.height, maxDuration
                    )

                    doCreateContentFromStageParagraphWithScene(stageParagraphIndex, paragraphData,
                        paragraphManager.stageParagraphList[stageParagraphIndex], bgScene)
                }else{
                    logger.error("bg not found")
                }
            }
        }
    }

    private fun doCreateContentFromStageParagraphWithImage(stageParagraphIndex:Int,
                                                  paragraphData:ChatParagraph,
                                                  stageParagraph:SimpleStageParagraph,
                                                           bg:BackgroundMaterialElement){

        val roleList = paragraphData.role_list
        val text = paragraphData.text

        // Keyed by role id as a string. If a role has several texts, only the last one is kept,
        // and texts whose role id is not in role_list are never added.
        val textRoleIdAndTextMap = mutableMapOf<String,TextWrapper>()
        for(item in text){
            textRoleIdAndTextMap[item.roleId.toString()] = item
        }

        // Roles with a text are added speaking, with audio and a subtitle; the rest are added
        // silent.
        for(roleItem in roleList){
            val separateText = textRoleIdAndTextMap[roleItem.roleId.toString()]
            if(separateText != null){ // has audio

                addTextRolePairToContent(stageParagraphIndex,paragraphData,roleItem.roleId,
                    roleNamePrefix + roleItem.roleId, roleItem.role, roleItem.roleDirect,
                    separateText.textInfo.text,
                    separateText.textInfo.audioUrl, separateText.textInfo.audioDuration,
                    0)
            }else{
                addRoleToContent(stageParagraphIndex,paragraphData,roleItem.roleId,
                    roleNamePrefix + roleItem.roleId, roleItem.role, roleItem.roleDirect, )
            }
        }
    }

    private fun doCreateContentFromStageParagraphWithScene(stageParagraphIndex:Int,
                                                           paragraphData:ChatParagraph,
                                                           stageParagraph:SimpleStageParagraph,
                                                           bg:PiecesSceneMaterialElement){


        // Adds the scene before the roles, so it is in place before any role is added.
        paragraphManager.addPiecesScene(stageParagraphIndex,bg)

        val roleList = paragraphData.role_list
        val text = paragraphData.text

        val textRoleIdAndTextMap = mutableMapOf<String,TextWrapper>()
        for(item in text){
            textRoleIdAndTextMap[item.roleId.toString()] = item
        }

        for(roleItem in roleList){
            val separateText = textRoleIdAndTextMap[roleItem.roleId.toString()]
            if(separateText != null){ // has audio

                addTextRolePairToContent(stageParagraphIndex,paragraphData,roleItem.roleId,
                    roleNamePrefix + roleItem.roleId, roleItem.role, roleItem.roleDirect,
                    separateText.textInfo.text,
                    separateText.textInfo.audioUrl, separateText.textInfo.audioDuration,
                    0)
            }else{
                addRoleToContent(stageParagraphIndex,paragraphData,roleItem.roleId,
                    roleNamePrefix + roleItem.roleId, roleItem.role, roleItem.roleDirect)
            }
        }
    }

    /**
     * Creates the role's audio element first, because the subtitle is tied to that element's
     * recordId.
     */
    private fun addTextRolePairToContent(stageParagraphIndex: Int,
                                         paragraphData: ChatParagraph,
                                         roleId:Int, roleName:String,
                                         role: SpecBoneMaterialElement, boneDirect:Int,
                                         text:String,
                                         audioUrlOrPath:String, audioDurationOfSecond:Long,
                                         positionOffset:Int){

        val width = chatCreateData.width
        val height = chatCreateData.height

        val audioElement = AudioElementCreator.createDataOnlyForRole(audioDurationOfSecond,
            audioUrlOrPath,roleName, roleId )

        paragraphManager.addRoleWithAudio(stageParagraphIndex, roleName, roleId,
            audioElement, role, boneDirect,
            chatCreateData.role_special_animation_map[role.id.toString()]?.get("speak")?.firstOrNull(),
            paragraphData.role_area_map[roleId.toString()],
            width,height)

        // The subtitle spans from the offset to the offset plus the duration in milliseconds. At
        // offset 0 and 3 seconds, it runs from 0 to 3000.
        paragraphManager.addSubtitle(stageParagraphIndex, text,
            audioElement.recordId, positionOffset, positionOffset + (1000 * audioDurationOfSecond).toInt())
    }

    private fun addRoleToContent(stageParagraphIndex: Int,
                                 paragraphData: ChatParagraph,
                                 roleId:Int, roleName:String,
                                 role: SpecBoneMaterialElement, boneDirect:Int){

        val width = chatCreateData.width
        val height = chatCreateData.height

        // Same placement as the speaking path, but with no audio and a null animation.
        paragraphManager.addRole(stageParagraphIndex, roleName, roleId,
            role, boneDirect, null,
            paragraphData.role_area_map[roleId.toString()],
            width,height)
    }


    fun getPlayScript():PlayScriptDetail{
        // Valid only after executeCreate; before that it is the script of a manager that has
        // created nothing.
        return  scriptManager.playScriptDetail
    }

    fun getWholeDraft(): WholeDraftElementRoot {
        // Builds the draft from whatever stage paragraphs the current paragraphManager holds.
        return paragraphManager.createWholeDraftElementRoot()
    }
}
