/*
 * Connects recording events to the file data, the area selection state and the edit view.
 * onViewCreate must run before any other method, because it sets the lateinit proxies. Incoming
 * recordings are stored only between onStartWork and onEndWork. Edit operations change the file
 * map first and then the matching view.
 */
package com.alnedex.android.page.stage.ui.main.operate.bar.content.audio.sound.ui.proxy

import android.app.Activity
import android.view.View
import com.alnedex.android.basics.appcompat.util.ResourcesUtil
import com.alnedex.android.basics.service.app.thread.ThreadUtil
import com.alnedex.android.basics.ui.tip.ToastActor
import com.alnedex.android.page.stage.R
import com.alnedex.android.page.stage.ui.main.audio.VideoEditProgressView
import com.alnedex.android.page.stage.ui.main.audio.VideoEditView
import com.alnedex.android.page.stage.ui.main.operate.bar.content.audio.sound.data.proxy.RecordFileDataProxy
import java.io.File

//录音时的ui、数据代理
class RecordAsideUiProxy(private val hostActivity: Activity) {
    //真实录音数据代理
    lateinit var recordFileDataProxy: RecordFileDataProxy

    //录音小段UI状态代理
    lateinit var recordAreaUiProxy: RecordAreaUiProxy

    //录音开始结束标志
    @Volatile
    var working = false

    lateinit var videoEditViewProxy: VideoEditViewProxy

    /**
     * Calling any other method before this one throws, because the lateinit fields have not been
     * set yet.
     */
    fun onViewCreate(rootView: View) {
        recordFileDataProxy = RecordFileDataProxy()
        recordAreaUiProxy = RecordAreaUiProxy()
        val videoEditView = rootView.findViewById<VideoEditView>(R.id.toolbar_audio_video_edit)
        videoEditViewProxy =
            VideoEditViewProxy(videoEditView = videoEditView)
    }

    fun changeCurrentRecordArea(recordArea: VideoEditProgressView.RecordArea) {
        recordAreaUiProxy.changeCurrentRecordArea(recordArea)
    }

    /**
     * When no current area is set, the file is dropped but the toast is still shown. Outside
     * working, nothing happens at all.
     */
    fun onNewRecordFileReady(absolutePath: String) {
        if (working) {
            val file = File(absolutePath)
            recordAreaUiProxy.currentRecordArea?.let {
                recordFileDataProxy.putNewRecordFile(it, file)
            }
            ThreadUtil.runOnUi {
                ToastActor.tipDefault(
                    hostActivity,
                    ResourcesUtil.getString(R.string.record_file_has_create)
                )
            }
        }
    }

    /**
     * The area's view is added before its file is stored; both steps are skipped when not working.
     */
    fun onNewRecordAreaReady(recordArea: VideoEditProgressView.RecordArea, absolutePath: String) {
        if (working) {
            videoEditViewProxy.videoEditView.videoEditProgressView.addRecordView(recordArea)
            recordFileDataProxy.putNewRecordFile(recordArea, File(absolutePath))
        }
    }

    /**
     * working is volatile, so a change made here is visible to a callback that runs on another
     * thread.
     */
    fun onStartWork() {
        working = true
    }

    fun onEndWork() {
        working = false
    }

    /**
     * Clears both data maps first and then removes every record view.
     */
    fun clearDataAndView() {
        recordFileDataProxy.clearRecordFileMap()
        videoEditViewProxy.videoEditView.clearAllRecordView()
    }

    //删除录音小段的录音文件
    fun removeAllFileByArea(area: VideoEditProgressView.RecordArea) {
        recordFileDataProxy.removeAllFileByArea(area)
    }

    fun updateRecordAreaFile(area: VideoEditProgressView.RecordArea, file: File) {
        recordFileDataProxy.updateRecordAreaFile(area, file)
        videoEditViewProxy.videoEditView.updateRecordView(area)
    }

    //删除录音小段的录音文件及其视图
    fun deleteRecordArea(recordArea: VideoEditProgressView.RecordArea) {
        // Removes the area's file and then clears the area's view by its id; an existing player is
        // left for startPlay to drop.
        recordFileDataProxy.deleteRecordArea(recordArea)
        videoEditViewProxy.videoEditView.videoEditProgressView.clearRecordView(recordArea.id)
    }

    fun changeCurrentSelectRecordArea(recordArea: VideoEditProgressView.RecordArea) {
        recordAreaUiProxy.changeSelectRecordArea(recordArea)
    }
}
