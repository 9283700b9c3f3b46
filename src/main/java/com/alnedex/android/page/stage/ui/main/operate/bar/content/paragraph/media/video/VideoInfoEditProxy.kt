/*
 * Controls a collapsible video settings panel for output size, aspect ratio and watermark removal.
 * onCreate must run first. It reads the board size and the current size name from the video
 * handler. It also wires a SwitchImageViewProxy whose open/close callback shows or hides the
 * panel's parent view. On the first open, the edit view is inflated from a ViewStub and filled
 * with the size and ratio lists, with the current values marked. Later opens only change
 * visibility. Slider moves come back through onValueChange, which pushes the chosen size or ratio
 * to the video handler, and onDestroy releases the switch proxy.
 */
package com.alnedex.android.page.stage.ui.main.operate.bar.content.paragraph.media.video

import android.app.Activity
import android.view.View
import android.view.ViewStub
import android.widget.ImageView
import android.widget.TextView

import com.alnedex.android.page.stage.R
import com.alnedex.android.page.stage.ui.main.handler.StageEventHandler
import com.alnedex.android.page.stage.ui.main.handler.video.StageVideoInfoManifest
import com.alnedex.android.page.stage.ui.main.handler.video.StageVideoRationalInfo
import com.alnedex.android.page.stage.ui.main.handler.video.StageVideoSizeInfo
import com.callevex.android.stage.common.size.SizeConfUtil
import com.callevex.android.stage.common.size.VideoSize

//视频设置：比例 ｜ 大小 ｜ 去水印
class VideoInfoEditProxy(private val tabInfoView: View) : SeekBarValueChangeListener {

    /**
     * Tip text showing the current size name; set in onCreate and again on every SIZE change.
     */
    private val sizeInfoTv: TextView = tabInfoView.findViewById(R.id.video_info_size_tip_tv) //视频大小tip
    private val pullIv: ImageView = tabInfoView.findViewById(R.id.video_info_pull_iv)

    /**
     * Assigned only in onCreate, so calling tabEditView or onDestroy before onCreate throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var switchImageViewProxy: SwitchImageViewProxy
    private lateinit var mHostActivity: Activity

    /**
     * Null until the first open; once set, showEditView skips inflation, because a ViewStub leaves
     * the hierarchy after inflate and a second lookup would fail the cast.
     */
    private var editView: View? = null
    private lateinit var parentView: View
    private var watermarkSwitch: ImageView? = null


    private lateinit var mVideoSize: VideoSize
    private lateinit var stageEventHandler: StageEventHandler
    private var editViewContent: EditViewContent? = null

    fun onCreate(activity: Activity, stageEventHandler: StageEventHandler) {
        this.mHostActivity = activity
        this.stageEventHandler = stageEventHandler
        // Computed once from the board size; the size list built on first open depends on it, so
        // later board changes are not reflected.
        this.mVideoSize = SizeConfUtil.boardSizeToVideoSize(stageEventHandler.video().getBoardSize())
        parentView = activity.findViewById(R.id.video_create_info_layout_parent)
        sizeInfoTv.text = stageEventHandler.video().getCurrentSizeInfo().name
        switchImageViewProxy = SwitchImageViewProxy(
            mHostActivity,
            tabInfoView,
            pullIv,
            object : SwitchImageListener {
                override fun onOpenChange(open: Boolean) {
                    if (open) {
                        showEditView()
                    } else {
                        hideEditView()
                    }
                }

                // Only the handler's flag changes here; the watermark switch keeps its current
                // selected state until reopened logic sets it.
                override fun onUserChangeToVip() {
                    //vip开通成功
                    stageEventHandler.video().changeRemoveWatermarkEnable(true)
                }
            })
        switchImageViewProxy.onCreate()
        // Tapping the blank area goes through the switch proxy, so opening and closing still pass
        // through onOpenChange.
        parentView.findViewById<View>(R.id.video_create_info_blank).setOnClickListener {
            switchImageViewProxy.performClick()
        }
    }

    private fun showEditView() {
        if (editView == null) {
            editView = (mHostActivity.findViewById<View>(R.id.video_create_info_stub) as ViewStub).inflate()
            // The parent is shown before the content is filled, and both lists receive the current
            // name so the matching entry starts selected.
            parentView.visibility = View.VISIBLE
            editView?.let {
                editViewContent = EditViewContent(it, this)
                editViewContent?.let { content ->
                    val list = StageVideoInfoManifest.getVideoSizeInfoList(mVideoSize)
                    content.setSizeValues(list, stageEventHandler.video().getCurrentSizeInfo().name)
                    val ratioList = StageVideoInfoManifest.getVideoRationalInfoList()
                    content.setRationalValues(ratioList, stageEventHandler.video().getCurrentRationalInfo().name)
                }//选中状态
                initAfterEditViewCreate(it)
            }
        } else {
            parentView.visibility = View.VISIBLE
        }
    }

    private fun initAfterEditViewCreate(editView: View) {
        watermarkSwitch = editView.findViewById(R.id.watermark_switch)
        watermarkSwitch?.apply {
            // Initial selection mirrors the handler, and each click flips the selection and writes
            // the new value back.
            isSelected = stageEventHandler.video().isRemoveWaterMarkEnable()
            this.setOnClickListener {
                //开关水印
                if (this.isSelected) {
                    //关闭
                    this.isSelected = false
                    stageEventHandler.video().changeRemoveWatermarkEnable(false)
                } else {
                    //打开
                    this.isSelected = true
                    stageEventHandler.video().changeRemoveWatermarkEnable(true)
                }
            }
        }
    }

    private fun hideEditView() {
        // Hides only the parent; the inflated view and its state are kept for the next open.
        parentView.visibility = View.GONE
    }

    /**
     * Toggles through the proxy, which reports back via onOpenChange to show or hide the panel.
     */
    fun tabEditView() {
        switchImageViewProxy.changeOpenState()
    }


    /**
     * position indexes the content's lists and must be in range; the casts assume sizeList holds
     * StageVideoSizeInfo and rationalList holds StageVideoRationalInfo. RATIONAL leaves the tip
     * text unchanged, and any other value is ignored.
     */
    override fun onValueChange(what: SeekBarWhat, position: Int, editViewContent: EditViewContent) {
        when (what) {
            SeekBarWhat.SIZE -> {
                val value = editViewContent.sizeList[position] as StageVideoSizeInfo
                sizeInfoTv.text = value.name
                stageEventHandler.video().changeSize(value)
            }
            SeekBarWhat.RATIONAL -> {
                val value = editViewContent.rationalList[position] as StageVideoRationalInfo
                stageEventHandler.video().changeRation(value)
            }
            else -> {
            }
        }
    }

    fun onDestroy() {
        switchImageViewProxy.onDestroy()
    }


}
