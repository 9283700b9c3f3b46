/*
 * Builds PlayScript objects field by field, either from explicit values or from a
 * PlayScriptDetail, so callers need not set each property on an empty PlayScript.
 */
package com.alnedex.android.direct.service.bean

/**
 * 用于创造一些脚本
 */
class PlayScriptCreator {
    companion object{
        /**
         * Copies root_id, id, title, host_img, mode, width, height and scene from the detail,
         * while link_url is left empty and workId is 0; uid comes from the argument, not from the
         * detail's own uid.
         */
        fun fromDetail(playScriptDetail: PlayScriptDetail, uid:Long ):PlayScript{
            return create(root_id = playScriptDetail.root_id, id = playScriptDetail.id, title = playScriptDetail.title, host_img = playScriptDetail.host_img,
            "", playScriptDetail.mode, playScriptDetail.width, playScriptDetail.height, playScriptDetail.scene, 0, uid
            )
        }
        fun create(
            root_id: Long,
            id: Long,
            title: String,
            host_img: String,
            link_url: String,
            mode: Int,
            width: Int,
            height: Int,
            scene: PlayScriptScene,
            workId: Long,
            uid: Long
        ): PlayScript{
            val script = PlayScript()
            script.root_id = root_id
            script.id = id
            script.title = title
            script.host_img = host_img
            script.link_url = link_url
            script.mode = mode
            script.width = width
            script.height = height
            script.scene = scene
            script.workId = workId
            script.uid = uid
            return script
        }
    }
}
