/*
 * Builds one PlayScriptDetail in memory: createPlayScript sets its header fields, then appendRole,
 * appendPlayParagraph and installHostImg change that same instance, which callers read through
 * playScriptDetail.
 */
package com.alnedex.android.page.stage.service.create.ai.session.script

import com.alnedex.android.direct.service.bean.PlayParagraph
import com.alnedex.android.direct.service.bean.PlayRoleOnApi
import com.alnedex.android.direct.service.bean.PlayScriptDetail
import com.alnedex.android.direct.service.bean.PlayScriptMode
import com.alnedex.android.direct.service.bean.PlayScriptScene

class AIPlayScriptManager {
    var playScriptDetail: PlayScriptDetail = PlayScriptDetail()

    /**
     * Only header fields are overwritten; role_list and paragraph_list are not cleared, so entries
     * appended before this call remain.
     */
    fun createPlayScript(
        title: String,
        desc: String,
        width: Int,
        height: Int,
        scene: PlayScriptScene,
    ) {
        playScriptDetail.id = 0
        playScriptDetail.title = title
        playScriptDetail.desc = desc
        playScriptDetail.tags = arrayListOf()
        // Stores the ordinal rather than the enum, so reordering PlayScriptMode constants changes
        // the stored number.
        playScriptDetail.mode = PlayScriptMode.DRAFT.ordinal
        playScriptDetail.scene = scene
        playScriptDetail.width = width
        playScriptDetail.height = height
        playScriptDetail.root_id = -1
        playScriptDetail.parent_id = -1
        playScriptDetail.original = 1
    }

    fun appendRole(roleOnApi: PlayRoleOnApi) {
        // Roles are kept in call order, and duplicates are not filtered out.
        playScriptDetail.role_list.add(roleOnApi)
    }

    fun appendPlayParagraph(playParagraph: PlayParagraph) {
        playScriptDetail.paragraph_list.add(playParagraph)
    }

    fun installHostImg(hostImg: String) {
        playScriptDetail.host_img = hostImg
    }
}
