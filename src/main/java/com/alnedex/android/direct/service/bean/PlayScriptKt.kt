/*
 * Top-level helpers that build script beans: demo data, an empty placeholder script, a
 * PlayScriptDetail parsed from the API form, and a PlayScript built from a DramaInfo. The default
 * canvas constants seed the width and height of the detail and API beans. The example detail is
 * one shared object: createExamplePlayScriptDetail changes and returns that same instance on every
 * call.
 */
@file:JvmName("PlayScriptKt")

package com.alnedex.android.direct.service.bean

import com.callevex.android.inner.DrawEntryPoint
import com.callevex.android.inner.ParagraphFactory

const val PLAY_SCRIPT_DEFAULT_WIDTH = 720
const val PLAY_SCRIPT_DEFAULT_HEIGHT = 1280

/**
 * createPara passes an empty string as the factory's third argument, the slot that parsing fills
 * with a paragraph's img_url.
 */
val example_para_list = listOf(createPara(6, "test" ))
val example_play_script_detail = PlayScriptDetail()

fun createExampleScriptList() : List<PlayScript>{
    return emptyList()
}

fun createPara(duration : Int, contentText : String) : PlayParagraph{
    return ParagraphFactory.createParagraph(duration, contentText, "")
}
/**
 * 创建一个demo剧本数据来用
 */
fun createExamplePlayScriptDetail() : PlayScriptDetail{
    example_play_script_detail.id = 0
    example_play_script_detail.host_img = "https://iknow-pic.cdn.bcebos.com/2cf5e0fe9925bc31daa525a95ddf8db1cb137002?x-bce-process=image/resize,m_lfit,w_600,h_800,limit_1"
    val paragraphs = mutableListOf<PlayParagraph>(
    )

    paragraphs.addAll(example_para_list)
    example_play_script_detail.paragraph_list =  paragraphs
    return example_play_script_detail;
}

/**
 * 用于快速创建一个空的剧本，可以通过id来区分出是否为空
 */
fun createEmptyScript() : PlayScript{
    return PlayScript(0, "", "", "")
}


/**
 * 从脚本接口中解析出一个剧本详情
 */
fun parsePlayScriptDetailFromApiResult(apiResult : PlayScriptDetailOnApi) : PlayScriptDetail{
    val playScriptDetail =  PlayScriptDetail()
    playScriptDetail.id = apiResult.drama_id
    playScriptDetail.title = apiResult.drama_name
    playScriptDetail.host_img =apiResult.drama_cover
    playScriptDetail.desc = apiResult.drama_desc
    playScriptDetail.root_id = apiResult.root_id
    playScriptDetail.parent_id = apiResult.parent_id
    playScriptDetail.original = apiResult.drama_source
    playScriptDetail.width = apiResult.width
    playScriptDetail.height = apiResult.height
    // Unknown type codes fall back to the COMMON scene.
    playScriptDetail.scene = PlayScriptSceneParse.fromType(apiResult.type)

    val playParaList  =    mutableListOf<PlayParagraph>()
    apiResult.drama_content.forEach {
        val paragraph = ParagraphFactory.createParagraph(it.duration,  it.content , it.img_url)
        playParaList.add(paragraph)
    }
    playScriptDetail.paragraph_list = playParaList
    // Each role's role_id is overwritten with its list index, so the first role gets 0; the same
    // list object is then handed to the detail rather than copied.
    apiResult.drama_role.forEachIndexed { index, _ ->
        apiResult.drama_role[index].role_id = index;
    };
    playScriptDetail.role_list = apiResult.drama_role
    return playScriptDetail
}


@DrawEntryPoint
fun createPlayScriptByWork(dramaInfo : DramaInfo)  : PlayScript{
    // drama_id is converted with toLong, and the mode is always ONLINE.
    val script =  PlayScript(dramaInfo.drama_id.toLong(), dramaInfo.title, dramaInfo.image_url, "", PlayScriptMode.ONLINE.ordinal)
    script.width = dramaInfo.width
    script.height = dramaInfo.height
    script.uid = dramaInfo.uid
    return script
}
