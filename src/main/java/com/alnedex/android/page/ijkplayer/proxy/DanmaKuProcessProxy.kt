/*
 * Connects a player view to the danmaku service for one work. After onCraate registers this object
 * as the view's listener, it fetches comments page by page and hands each non-empty page to the
 * view. The returned upack is kept as the cursor for the next request. The view asks for more
 * through onGainDanmaKuMoreListener, which repeats the fetch with the stored cursor, and comments
 * typed in the view are posted to the service.
 */
package com.alnedex.android.page.ijkplayer.proxy

import android.app.Activity

import com.alnedex.android.direct.service.api.APIContext
import com.alnedex.android.page.ijkplayer.weight.SimplePlayerView

import master.flame.danmaku.danmaku.model.BaseDanmaku

import org.slf4j.Logger
import org.slf4j.LoggerFactory

class DanmaKuProcessProxy(
    private val activity: Activity,
    private val workId: Long,
    private val view: SimplePlayerView
) : OnDanmakuListener {

    /**
     * Paging cursor sent with each fetch; it starts empty for the first request.
     */
    private var upack: String = ""

    fun onCraate() {
        view.setOnDanmakuListener(this)
        obtainDanmaKu()
    }

    fun obtainDanmaKu() {
        logger.info("obtainDanmaKu workId:$workId upack:$upack")
        APIContext.danmuKu().getDanmaKu(workId, upack)
            .onSuccess {
                if (it.barrages != null && !it.barrages.isEmpty()) {
                    upack = it.upack
                    view.playDanMakuList(it)
                } else {
                    // A missing or empty page resets the cursor, so the next fetch sends the same
                    // empty cursor as the very first request.
                    upack = ""
                }
            }
            .onFail { code, msg ->
            }.execute()
    }

    override fun onSendDanmaKuListener(danmaku: BaseDanmaku) {
        // Posts the text with the danmaku's time position; success does nothing and failure is
        // only logged.
        APIContext.danmuKu().sendDanmaKu(danmaku.text.toString(), workId, danmaku.time)
            .onSuccess {
            }
            .onFail { code, msg ->
                logger.warn("sendDanmaKu failed workId:$workId code:$code msg:$msg")
            }.execute()
    }

    override fun onGainDanmaKuMoreListener() {
        obtainDanmaKu()
    }

    companion object {
        val logger: Logger = LoggerFactory.getLogger(DanmaKuProcessProxy::class.java)
    }
}
