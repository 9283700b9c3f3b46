package com.callevex.android.inner

/**
 * What a group effect does to the whole scene over its time span.
 */
enum class EffectType {
    //无效果
    NONE,
    //保持
    STAY,
    //放大效果
    ZOOM_UP,
    //缩小效果
    ZOOM_DOWN
}
