package com.alnedex.android.direct.service.bean

/**
 * 所有接口通用的剧本格式
 */
class PlayScriptDetailOnApi {
    // 剧本id
    var drama_id : Long = 0

    // 原创类型
    // 0：非原创 1：原创
    var drama_source : Int = 0

    // 剧本名
    var drama_name : String = ""

    // 剧本游览封面
    var drama_cover : String = ""

    // 剧本描述
    var drama_desc : String = ""

    // 剧本角色列表
    var drama_role : MutableList<PlayRoleOnApi> = mutableListOf()

    // 剧本内容列表
    var drama_content : MutableList<PlayParagraphOnApi> = mutableListOf()

    // 剧本 画布 宽 高
    var width : Int = PLAY_SCRIPT_DEFAULT_WIDTH
    /**
     * These defaults stay 720 x 1280 unless set, matching PLAY_SCRIPT_DEFAULT_WIDTH and HEIGHT.
     */
    var height : Int = PLAY_SCRIPT_DEFAULT_HEIGHT

    // 根树id， 父树id
    var root_id : Long = -1
    /**
     * Copied unchanged into PlayScriptDetail by parsePlayScriptDetailFromApiResult.
     */
    var parent_id : Long = -1

    // 场景类型，对应 PlayScriptScene 的 type
    var type : Int = 1
}
