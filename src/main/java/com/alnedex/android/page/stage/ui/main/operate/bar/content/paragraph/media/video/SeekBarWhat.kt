package com.alnedex.android.page.stage.ui.main.operate.bar.content.paragraph.media.video

// 拖动条
enum class SeekBarWhat {
    // 大小
    SIZE,

    // 分辨率
    RATIONAL,
}
