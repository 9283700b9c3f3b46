package com.alnedex.android.direct.service.bean

/**
 * Each block comment describes the field declared just above it, so read them one line up.
 */
class AudioTextType {
    var id = 0

    /* 分类ID || 播音员ID */
    var sex = 0

    /* 是否支持性别选择 */
    var vip = 0

    /* 是否vip */
    var name = ""

    /* 语音分类名称 */
    var type = ""

    /* 类型标识 */
    var url = ""

    /* 预览地址 */
    var url_second = ""

    /* 预览地址 */
    var url_third = ""

    /* 预览地址 */
    var url_forth = ""

    /* 预览地址 */
    var url_fifth = ""

     /* 预览地址*/
    var desc = ""

    /* 描述 */
    var icon = ""

    /* icon标识 */
    var style = ""

    /* tts类型标签 */
}
