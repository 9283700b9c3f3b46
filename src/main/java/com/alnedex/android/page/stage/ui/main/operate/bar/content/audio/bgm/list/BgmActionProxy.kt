/*
 * Routes BGM list actions to playback and download, and relays player and download callbacks back
 * to the list UI worker. onCreate must run first: it builds the two proxies held in lateinit
 * fields and stores the worker, and every UI update is skipped while the worker is still null.
 * Each action sets the material's status, then starts or stops the work, then asks the worker to
 * refresh all items. onEnter registers this object for download results; onLeave stops playback
 * and unregisters; onMoveToBack only stops playback.
 */
package com.alnedex.android.page.stage.ui.main.operate.bar.content.audio.bgm.list

import android.app.Activity
import android.text.TextUtils
import android.util.Base64

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.alnedex.android.basics.service.event.EventService
import com.alnedex.android.basics.service.third.json.JsonUtil
import com.alnedex.android.direct.service.api.APIContext
import com.alnedex.android.direct.service.bean.AudioMaterial
import com.alnedex.android.direct.service.bean.AudioMaterialStatus
import com.alnedex.android.direct.service.event.EventContract
import com.alnedex.android.direct.service.service.download.SimpleFileDownloadParamCallBack
import com.alnedex.android.page.stage.ui.main.component.IStageComponentOwner
import com.syneren.android.media.audio.listener.AudioPlayerListener
import com.syneren.android.media.audio.listener.PlaySession
import com.callevex.android.library.enums.EventType

import kotlin.text.Charsets

class BgmActionProxy (private val hostActivity: Activity): BgmUserAction ,
    AudioPlayerListener, SimpleFileDownloadParamCallBack {
    /**
     * Touching either proxy before onCreate throws UninitializedPropertyAccessException.
     */
    private lateinit var downloadProxy: BgmDownloadProxy
    private lateinit var playProxy: BgmPlayProxy
    private var bgmListUiWorker:BgmListUiWorker? = null

    fun onCreate(bgmListUiWorker: BgmListUiWorker){
        playProxy = BgmPlayProxy()
        downloadProxy = BgmDownloadProxy()
        this.bgmListUiWorker = bgmListUiWorker
    }

    /**
     * An empty localPath means there is no local file, so the url is streamed; otherwise the local
     * file plays. Passing this as listener routes onPlayStart, onProgressChange and onPlayFinish
     * back here.
     */
    override fun playAudio(audioMaterial: AudioMaterial) {
        audioMaterial.status = AudioMaterialStatus.PLAYING
        if(audioMaterial.localPath.isEmpty()){
            playProxy.playUrl(audioMaterial.url,this)
        }else{
            playProxy.playPath(audioMaterial.localPath,this)
        }
        bgmListUiWorker?.refreshAll()
    }

    /**
     * Picks url or local path by the same rule as playAudio.
     */
    override fun stopPlayAudio(audioMaterial: AudioMaterial) {
        audioMaterial.status = AudioMaterialStatus.DEFAULT
        if(audioMaterial.localPath.isEmpty()){
            playProxy.stopPlayUrl(audioMaterial.url)
        }else{
            playProxy.stopPlayPath(audioMaterial.localPath)
        }
        bgmListUiWorker?.refreshAll()
    }

    /**
     * The status becomes DOWNLOADING even if the url is already downloading and no new request is
     * made. The result arrives through onSuccess or onFail only while onEnter's registration is
     * active.
     */
    override fun download(audioMaterial: AudioMaterial) {
        audioMaterial.status = AudioMaterialStatus.DOWNLOADING
        downloadProxy.download(audioMaterial.url)
        bgmListUiWorker?.refreshAll()
    }

    /**
     * Posts USE_BGM with the material converted to JSON under the key "audio". It then sends a
     * click report if there is a report_link. If the host is a stage owner with a component
     * provider, it also stops playback and switches the UI.
     */
    override fun use(material: AudioMaterial) {
        EventService.postWith(EventContract.USE_BGM, JsonUtil.toJson(mapOf("audio" to JSON.toJSON(material))))

        // 上报效果打点
        if (!TextUtils.isEmpty(material.report_link)) {
            val jsonObject = JSONObject()
            jsonObject["event_type"] = EventType.CLICK.value
            var report = jsonObject.toString()
            // The JSON report body is Base64-encoded without line breaks, then turned back into a
            // String to send.
            report = Base64.encode(report.toByteArray(), Base64.NO_WRAP).toString(Charsets.UTF_8)
            APIContext.reportApi()
                .invokeReportLink(material.report_link, report)
        }
        // If the activity is not an IStageComponentOwner, or it has no provider, playback keeps
        // running and the UI does not change.
        val owner = requireStageComponentOwnerOrNull()
        if (owner != null) {
            val componentProvider = owner.componentProvider

            if (componentProvider != null) {
                // Playback is released before the tab changes.
                clearBeforeLeave()
                componentProvider.provideStageEventHandler().changeUiTo("sound_tab_element")
            }
        }
    }

    /**
     * 清理资源
     */
    private fun clearBeforeLeave() {
        playProxy.cancelAll()
    }

    /**
     * The as? cast gives null, rather than throwing, when the host activity does not implement
     * IStageComponentOwner.
     */
    fun requireStageComponentOwnerOrNull(): IStageComponentOwner? {
        val owner = hostActivity as? IStageComponentOwner
        return owner
    }

    /**
     * A non-empty url is checked before the path; if both are empty, nothing is refreshed. false
     * means the audio is still playing.
     */
    override fun onPlayStart(playSession: PlaySession) {
        if(playSession.url.isNotEmpty()){
            bgmListUiWorker?.refreshPlayStateByUrl(false,playSession.url)
        }else if(playSession.path.isNotEmpty()){
            bgmListUiWorker?.refreshPlayStateByLocalPath(false,playSession.path)
        }
    }


    override fun onProgressChange(playSession: PlaySession, nowPosition: Long, fullDuration: Long) {
        if(playSession.url.isNotEmpty()){
            bgmListUiWorker?.refreshPlayProgressByUrl(playSession.url,nowPosition,fullDuration)
        }else if(playSession.path.isNotEmpty()){
            bgmListUiWorker?.refreshPlayProgressByLocalPath(playSession.path,nowPosition,fullDuration)
        }
    }

    /**
     * true marks playback as finished for the item matched by url, or else by path.
     */
    override fun onPlayFinish(playSession: PlaySession) {
        if(playSession.url.isNotEmpty()){
            bgmListUiWorker?.refreshPlayStateByUrl(true,playSession.url)
        }else if(playSession.path.isNotEmpty()){
            bgmListUiWorker?.refreshPlayStateByLocalPath(true,playSession.path)
        }
    }

    /**
     * The fragment calls this each time it becomes visible. It needs a matching onLeave to
     * unregister.
     */
    fun onEnter(){
        downloadProxy.setListener(this)
    }

    fun onLeave(){
        clearBeforeLeave()
        downloadProxy.unsetListener(this)
    }

    fun onDestroy(){

    }

    fun onMoveToBack(){
        clearBeforeLeave()
    }

    /**
     * Download progress is ignored; only success and failure reach the list.
     */
    override fun onProgressChange(url: String, nowPosition: Long, fullDuration: Long) {
        // 下载进度
    }

    override fun onFail(url: String, code: Int, desc: String) {
        // 下载失败
        bgmListUiWorker?.setDownloadFailByUrl(url)
    }

    /**
     * Per BgmListUiWorker, this sets the item's localPath. Later playAudio calls then use the
     * local file instead of the url.
     */
    override fun onSuccess(url: String, absPath: String) {
        // 下载成功
        bgmListUiWorker?.setLocalPathByUrl(url,absPath)
    }
}
