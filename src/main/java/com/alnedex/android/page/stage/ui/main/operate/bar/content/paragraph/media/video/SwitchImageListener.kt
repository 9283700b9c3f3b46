package com.alnedex.android.page.stage.ui.main.operate.bar.content.paragraph.media.video

// 点击高级视频像素切换事件
interface SwitchImageListener {
    // 打开状态改变
    fun onOpenChange(open: Boolean)

    //用户点击高级视频像素，但是并不是vip，此时刚打开会员窗口
    fun onUserChangeToVip()
}
