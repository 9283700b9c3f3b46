package com.alnedex.android.direct.service.bean

/**
 * Where a play script is used; value is sent as entrance_type, biz names the dialog kind.
 */
enum class PlayScriptScene(val type: Int, val value: Int, val biz: String) {
    COMMON(0, 0, "common"),
    BLESS(1, 1, "bless"),
    AI_TWEET(2, 2, "dialog"),
    MOLD(3, 3, "mold"),
    FAKE_2D_COMMON(4, 4, "common"),
    THREE_D_COMMON(5, 5, "common"),
    THREE_D_DIALOG(6, 6, "dialog"),
    MEME(7, 7, "meme")
}
