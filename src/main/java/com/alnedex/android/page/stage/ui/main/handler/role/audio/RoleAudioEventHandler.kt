/*
 * Turns a role's dialogue audio into speaking intervals and applies them to the role's special
 * "speak" action. onRoleTimeChanged looks up the current paragraph's audio for the role and feeds
 * it to onRoleAudioChange, which converts each recording to an interval relative to the role's
 * start and passes the list to setRoleSpeakTime. That method, on a background coroutine, either
 * creates and installs the speak action from the fetched animation data or updates the times on
 * the existing one, with role changes posted through postAction. Once the user has deleted the
 * speak action, both public entry points return without changes.
 */
package com.alnedex.android.page.stage.ui.main.handler.role.audio

import com.alnedex.android.direct.service.api.APIContext
import com.alnedex.android.page.stage.paragraph.StageParagraphManager
import com.alnedex.android.page.stage.service.StageServiceContext
import com.alnedex.android.page.stage.ui.util.bone.animation.BoneAnimationCreateUtil
import com.alnedex.android.play.stage.core.draft.audio.AudioElement
import com.alnedex.android.play.stage.core.draw.common.element.bone.animation.animation.BoneAnimationActionCreator
import com.alnedex.android.play.stage.core.element.huochairen.HuoChaiRenElement
import com.callevex.android.stage.common.graphics.TimeInterval
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * 【角色】对话内容变更处理器
 */
class RoleAudioEventHandler {

    companion object {
        private val logger: Logger = LoggerFactory.getLogger(RoleAudioEventHandler::class.java)
    }

    /**
     * 对话变化
     */
    fun onRoleAudioChange(role : HuoChaiRenElement, audioElementListByRoleId: List<AudioElement>)
    {
        //特殊动作辅助对象
        val pointsHelper = role.requestHelper().querySpecialActionHelper()

        // Checked first so a speak action the user removed is never recreated or retimed from
        // audio.
        if(pointsHelper.isUserDeleteSpeak())
        {
            //被用户删除说话动作
            //不在根据音频的时长添加这个说话动作
            return
        }

        if(audioElementListByRoleId.isNotEmpty())
        {
            val speakTime = mutableListOf<TimeInterval>()
            audioElementListByRoleId.forEach {

                // Offsets are relative to the role's start; for example, role start 1000 and
                // recording 1500 to 2300 give the interval 500 to 1300. A null recordStartTime
                // throws here.
                val speakOffset = (it.recordStartTime!! - role.startTime).toFloat()
                val speakDuration = (it.recordEndTime - it.recordStartTime).toFloat()

                // Recordings with zero or negative length are dropped, so the list may end up
                // empty.
                if( speakDuration > 0) {
                    speakTime += TimeInterval(speakOffset.toFloat(), speakOffset + speakDuration.toFloat())
                }
            }
            setRoleSpeakTime(role, speakTime)
        }
        else
        {
            // An empty list still goes through so that an existing speak action gets its times
            // cleared.
            setRoleSpeakTime(role, emptyList())
        }
    }

    /**
     * 角色时间改变
     */
    fun onRoleTimeChanged(role : HuoChaiRenElement, paragraphManager : StageParagraphManager)
    {
        val pointsHelper = role.requestHelper().querySpecialActionHelper()

        if(pointsHelper.isUserDeleteSpeak())
        {
            //被用户删除说话动作
            //不在根据音频的时长添加这个说话动作
            return
        }

        //更新对话
        val currentParagraph = paragraphManager.getCurrentParagraph()
        // With no current paragraph nothing is updated, unlike a paragraph without audio, which
        // clears the times.
        if(currentParagraph != null)
        {
            val audioGroup = currentParagraph.audioElementGroup
            if(audioGroup != null)
            {
                val audioList = audioGroup.getAudioElementListByRoleId(role.roleId)
                onRoleAudioChange(role, audioList ?: emptyList())
            }
            else
            {
                onRoleAudioChange(role, emptyList())
            }
        }

    }

    /**
     * 设置角色说话时间
     */
    private fun setRoleSpeakTime(role : HuoChaiRenElement, timeList: List<TimeInterval>)
    {
        val pointsHelper = role.requestHelper().querySpecialActionHelper()
        GlobalScope.launch {

            // The action is built only when the role has none yet; otherwise the new times are
            // applied to the existing action.
            if(!pointsHelper.hasSpeakAction())
            {
                if(timeList.isEmpty())
                {
                    //没有时间，不需要添加
                    return@launch
                }

                //添加说话动作
                val speakAction = StageServiceContext.specialBoneActionService()
                    .querySpecialAction(role.queryBoneDesc().id.toInt(), "speak")

                // If no speak action exists for this bone, or its animation data is missing, the
                // role gets no speak action and these times are dropped.
                if(speakAction != null)
                {
                    //获取动作数据
                    val animationData = APIContext.boneAnimation().getBoneAnimationDataSync(speakAction.value)
                    if(animationData != null)
                    {
                        // Skeleton changes are posted to the role rather than made on this
                        // background coroutine.
                        role.postAction {
                            val creator = BoneAnimationCreateUtil.bindTo(speakAction,
                                BoneAnimationActionCreator(),
                                animationData
                            )

                            //构建说话动作
                            val specialAction = creator.buildAndInstall(role.requestHelper().querySkeleton())
                            //设置说话动作及说话时间
                            pointsHelper.addSpecialAction(specialAction)
                            pointsHelper.onSpeakTimeChange(timeList)
                        }
                    }
                }
            }
            else
            {
                role.postAction {
                    pointsHelper.onSpeakTimeChange(timeList)
                }
            }

        }
    }

}
