package com.alnedex.android.page.main.web.proxy

/**
 * 分享操作
 */
enum class Action {
    /**
     * onClick treats every value other than SHARE_TIKTOK as a save request.
     */
    SAVE_LOCAL, // 保存本地
    SHARE_TIKTOK, // 直接分享
}
