/*
 * Turns a draft's render groups into a PlayScriptDetail. fromDraft adds one paragraph per group
 * and one role entry per child named huo_chai_ren. info fills the title, cover, description, mode
 * and scene, and finish hands back the single detail object both calls wrote into. The calls may
 * come in any order, and each setter returns the builder for chaining.
 */
package com.alnedex.android.page.stage.util.play.script.builder

import com.alnedex.android.direct.service.bean.PlayParagraph
import com.alnedex.android.direct.service.bean.PlayRoleOnApi
import com.alnedex.android.direct.service.bean.PlayScriptDetail
import com.alnedex.android.direct.service.bean.PlayScriptScene
import com.alnedex.android.play.stage.core.draft.WholeDraftElementRoot
import com.alnedex.android.play.stage.core.element.image.ImageElement

class PlayScriptBuilder {

    /**
     * This is the one object every call mutates. finish returns it directly, so later builder
     * calls still change what the caller already holds.
     */
    private val playScriptDetail = PlayScriptDetail()

    /**
     * 从当前舞台图
     *
     * 会同步已解析/或正在解析的背景图片
     */
    fun fromDraft(wholeDraftElementRoot: WholeDraftElementRoot): PlayScriptBuilder {
        //解析 list
        for (stageElementGroup in wholeDraftElementRoot.renderElementGroupList) {
            val item = PlayParagraph()
            // Divides by 1000 to get seconds; for integer values this truncates, so 2500 becomes
            // 2.
            item.duration =
                stageElementGroup.duration() / 1000 //seconds
            // A background that is missing or is not an ImageElement leaves contentImageUrl at its
            // default.
            val imageElement = stageElementGroup.queryBackgroundElement() as? ImageElement
            if (imageElement != null) {
                item.contentImageUrl = imageElement.imageUrl
            }
            playScriptDetail.paragraph_list.add(item)
            //查询火柴人
            for (elementGroup in stageElementGroup.queryAllChildByName("huo_chai_ren")) {
                // Roles are not deduplicated: a role present in three groups yields three entries.
                // Calling fromDraft twice appends every paragraph and role again.
                val playRoleOnApi = PlayRoleOnApi()
                playRoleOnApi.role_id = elementGroup.roleId
                playRoleOnApi.name = elementGroup.roleName
                playScriptDetail.role_list.add(playRoleOnApi)
            }
        }
        //系统
        playScriptDetail.width = wholeDraftElementRoot.width
        playScriptDetail.height = wholeDraftElementRoot.height
        return this
    }

    fun info(title: String, hostImg: String, desc: String, mode: Int, scene: PlayScriptScene): PlayScriptBuilder {
        playScriptDetail.title = title
        playScriptDetail.host_img = hostImg
        playScriptDetail.desc = desc
        playScriptDetail.mode = mode
        playScriptDetail.scene = scene
        return this
    }

    fun finish(): PlayScriptDetail {
        return playScriptDetail
    }
}
