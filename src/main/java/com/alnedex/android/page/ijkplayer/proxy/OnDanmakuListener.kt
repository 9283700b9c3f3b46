/*
 * Callbacks a player view uses to send a danmaku or request more.
 */
package com.alnedex.android.page.ijkplayer.proxy

import master.flame.danmaku.danmaku.model.BaseDanmaku

interface OnDanmakuListener {

    fun onSendDanmaKuListener(danmaku: BaseDanmaku)

    fun onGainDanmaKuMoreListener()
}
