/*
 * Details store a mode's ordinal, so reordering entries changes stored modes.
 */
package com.alnedex.android.direct.service.bean

/**
 * 脚本类型
 *
 */
enum class PlayScriptMode {
    ONLINE,
    // 草稿
    DRAFT,
}
