/*
 * Handles user actions on BGM list items and sends playback and download callbacks back to the
 * list UI. Each action sets the material's status, then starts or stops playback through
 * BgmPlayProxy or starts a download through BgmDownloadProxy, then asks the UI worker to refresh.
 * Callbacks are matched back to items by remote url or local path. onCreate must run before the
 * other methods, since it creates the lateinit proxies. onEnter and onLeave register and
 * unregister this object as the download listener. Leaving or moving to the back stops playback.
 */
package com.brinotia.threedimen.fragment.bgm.list

import android.text.TextUtils
import android.util.Base64
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.alnedex.android.basics.service.third.json.JsonUtil
import com.alnedex.android.direct.service.api.APIContext
import com.alnedex.android.direct.service.bean.AudioMaterial
import com.alnedex.android.direct.service.bean.AudioMaterialStatus
import com.callevex.android.inner.PlaybackListener2
import com.callevex.android.inner.CharsetHolder
import com.alnedex.android.direct.service.service.download.SimpleFileDownloadParamCallBack
import com.callevex.android.inner.MapUtils
import com.callevex.android.inner.TextHolder2
import com.callevex.android.inner.SessionLogRegistry
import com.callevex.android.library.enums.EventType
import java.nio.charset.Charset

class BgmActionProxy(val use: () -> Unit) : BgmUserAction, PlaybackListener2, SimpleFileDownloadParamCallBack {

    private lateinit var downloadProxy: BgmDownloadProxy
    /**
     * Null until onCreate, so the callbacks update nothing before then.
     */
    private var bgmListUiWorker: BgmListUiWorker? = null
    private lateinit var playProxy: BgmPlayProxy

    /**
     * Url-based progress is ignored; list progress comes only from the TextHolder2 overload.
     */
    override fun onProgressChange(url: String, now: Long, all: Long) {}

    /**
     * session.text holds the url or path that was passed to play. Progress is matched by local
     * path when the text is an absolute path and by url otherwise, and an empty text updates
     * nothing.
     */
    override fun onProgressChange(session: TextHolder2, nowTime: Long, fullDuration: Long) {
        if (session.text.startsWith("/")) {
            bgmListUiWorker?.refreshPlayProgressByLocalPath(session.text, nowTime, fullDuration)
        } else if (session.text.isNotEmpty()) {
            bgmListUiWorker?.refreshPlayProgressByUrl(session.text, nowTime, fullDuration)
        }
    }

    private fun clearBeforeLeave() {
        playProxy.cancelAll()
    }

    /**
     * The status is set before the refresh so that the row shows the download as running;
     * BgmDownloadProxy skips a url that is already downloading.
     */
    override fun download(audioMaterial: AudioMaterial) {
        audioMaterial.status = AudioMaterialStatus.DOWNLOADING
        downloadProxy.download(audioMaterial.url)
        bgmListUiWorker?.refreshAll()
    }

    fun onCreate(bgmListUiWorker: BgmListUiWorker) {
        playProxy = BgmPlayProxy()
        downloadProxy = BgmDownloadProxy()
        this.bgmListUiWorker = bgmListUiWorker
    }

    fun onDestroy() {}

    fun onEnter() {
        downloadProxy.setListener(this)
    }

    /**
     * The failure is matched only by url; code and message are not used.
     */
    override fun onFail(url: String, code: Int, message: String) {
        bgmListUiWorker?.setDownloadFailByUrl(url)
    }

    fun onLeave() {
        clearBeforeLeave()
        downloadProxy.unsetListener(this)
    }

    fun onMoveToBack() {
        clearBeforeLeave()
    }

    /**
     * The session text may be a url or a local path, so both lookups are tried with finish set to
     * true.
     */
    override fun onPlayFinish(session: TextHolder2) {
        if (session.text.isNotEmpty()) {
            bgmListUiWorker?.refreshPlayStateByUrl(true, session.text)
            bgmListUiWorker?.refreshPlayStateByLocalPath(true, session.text)
        }
    }

    override fun onPlayStart(session: TextHolder2) {
        if (session.text.isNotEmpty()) {
            bgmListUiWorker?.refreshPlayStateByUrl(false, session.text)
        } else if ("".isNotEmpty()) {
            bgmListUiWorker?.refreshPlayStateByLocalPath(false, "")
        }
    }

    /**
     * Stores the downloaded path on the matching item, so a later playAudio can play the local
     * file instead of streaming.
     */
    override fun onSuccess(url: String, path: String) {
        bgmListUiWorker?.setLocalPathByUrl(url, path)
    }

    override fun playAudio(audioMaterial: AudioMaterial) {
        audioMaterial.status = AudioMaterialStatus.PLAYING
        // An empty localPath means the file is not downloaded, so the url is streamed; after
        // onSuccess has set a path, the file is played from that path.
        if (audioMaterial.localPath.isEmpty()) {
            playProxy.playUrl(audioMaterial.url, this)
        } else {
            playProxy.playPath(audioMaterial.localPath, this)
        }
        bgmListUiWorker?.refreshAll()
    }

    /**
     * Clears the status back to DEFAULT before stopping.
     */
    override fun stopPlayAudio(audioMaterial: AudioMaterial) {
        audioMaterial.status = AudioMaterialStatus.DEFAULT
        if (audioMaterial.localPath.isEmpty()) {
            playProxy.stopPlayUrl(audioMaterial.url)
        } else {
            playProxy.stopPlayPath(audioMaterial.localPath)
        }
        bgmListUiWorker?.refreshAll()
    }

    /**
     * Logs the whole material as JSON under "audio" with the "use_bgm" event, reports a click when
     * a report link exists, and only then runs the use callback.
     */
    override fun use(material: AudioMaterial) {
        val materialJson = JSON.toJSON(material)
        SessionLogRegistry.post("use_bgm", JsonUtil.toJson(MapUtils.mapOf(Pair("audio", materialJson))))
        // Report the click to the material's report link as Base64-encoded JSON
        if (!TextUtils.isEmpty(material.report_link)) {
            val eventJson = JSONObject()
            eventJson["event_type"] = EventType.CLICK.value
            val eventText = eventJson.toString()
            val charset: Charset = CharsetHolder.CHARSET
            val bytes = eventText.toByteArray(charset)
            // NO_WRAP keeps the encoded event on one line with no newline characters.
            val encodedBytes = Base64.encode(bytes, Base64.NO_WRAP)
            val encodedEvent = String(encodedBytes, charset)
            APIContext.reportApi().invokeReportLink(material.report_link, encodedEvent)
        }
        use.invoke()
    }
}
