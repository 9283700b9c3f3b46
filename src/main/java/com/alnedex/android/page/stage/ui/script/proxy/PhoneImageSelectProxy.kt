/*
 * Fills the image picker of PhoneImageSelectActivity with frames captured from the given stage
 * element groups, and lets the user pick one for the preview. onAttach must run first: it creates
 * the horizontal list, the adapter and the capture proxy, both lateinit, and then starts the
 * capture. When the capture reports back, the frames replace the shared bitmaps list on the main
 * thread, the list redraws, and the preview shows the chosen frame or falls back to the first.
 * imageSelectIndex is the one selection state that binding, clicks and the capture callback all
 * read.
 */
package com.alnedex.android.page.stage.ui.script.proxy

import android.graphics.Bitmap
import android.util.Size
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alnedex.android.basics.ui.recyclerview.BasicsTypedViewHolderParent
import com.alnedex.android.basics.ui.widget.setHumanClickListener
import com.alnedex.android.page.stage.R
import com.alnedex.android.page.stage.ui.main.audio.AudioDisplayUtil
import com.alnedex.android.page.stage.ui.script.PhoneImageSelectActivity
import com.alnedex.android.page.stage.ui.script.ai.proxy.VideoCaptureProxy
import com.alnedex.android.page.stage.ui.video.save.listener.VideoCaptureListener
import com.alnedex.android.play.stage.core.common.conf.Rational
import com.alnedex.android.play.stage.core.common.element.StageElementGroup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * PhoneImageSelectActivity 图片选择
 */
class PhoneImageSelectProxy {

    val activity: PhoneImageSelectActivity

    private val stageElementGroupList: List<StageElementGroup>

    /**
     * -1 means no selection. An index outside the captured range makes the preview show frame 0,
     * but no row is highlighted.
     */
    var imageSelectIndex: Int = -1

    constructor(activity: PhoneImageSelectActivity, stageElementGroupList: List<StageElementGroup>) {
        this.activity = activity
        this.stageElementGroupList = stageElementGroupList
    }

    /**
     * Capture size is (photoHeight / 2) by photoHeight, so the width is half the height; for
     * example, a height of 721 gives a width of 360 by integer division.
     */
    val photoHeight: Int = AudioDisplayUtil.dipToPx(240)

    private lateinit var imageAdatper: RecyclerView.Adapter<BasicsTypedViewHolderParent<Bitmap>>
    private lateinit var videoCaptureProxy: VideoCaptureProxy

    /**
     * Backs the adapter. It is changed only inside onCaptureDown, on the main dispatcher.
     */
    private var bitmaps = mutableListOf<Bitmap>()

    /**
     * With the default -1, nothing is preselected.
     */
    fun onAttach(selectIndex: Int = -1) {
        imageSelectIndex = selectIndex
        // 作品内容图片选择
        val manager: LinearLayoutManager = LinearLayoutManager(activity).apply {
            orientation = LinearLayoutManager.HORIZONTAL
        }
        activity.findViewById<RecyclerView>(
            R.id.image_select_rv
        ).layoutManager = manager
        imageAdatper = object : RecyclerView.Adapter<BasicsTypedViewHolderParent<Bitmap>>() {

            override fun onCreateViewHolder(
                parent: ViewGroup,
                viewType: Int
            ): PhoneImageSelectViewHolder {
                return PhoneImageSelectViewHolder.create(parent.context, parent)
            }

            override fun getItemCount(): Int {
                return bitmaps.size
            }

            override fun onBindViewHolder(
                holder: BasicsTypedViewHolderParent<Bitmap>,
                position: Int
            ) {
                val bitmap = bitmaps.get(position)
                // The highlight is recomputed on every bind, so the notifyDataSetChanged below is
                // what moves it from the old row to the new one.
                holder.itemView.isSelected = position == imageSelectIndex
                holder.drawData(bitmap)
                // The handler closes over this bind's position and bitmap. The full rebind after
                // each change keeps them current.
                holder.itemView.setHumanClickListener {
                    holder.itemView.isSelected = position == imageSelectIndex
                    // Clicking the selected row does nothing more. Clicking another row stores its
                    // index, rebinds every row and shows its bitmap in the preview.
                    if (position != imageSelectIndex) {
                        imageSelectIndex = position
                        notifyDataSetChanged()
                        activity.findViewById<ImageView>(R.id.preview_iv).setImageBitmap(bitmap)
                    }
                }
            }
        }
        activity.findViewById<RecyclerView>(
            R.id.image_select_rv
        ).adapter = imageAdatper
        videoCaptureProxy = VideoCaptureProxy(
            Size(photoHeight / 2, photoHeight),
            Rational(1, 1)
        )
        // Capture starts only after the adapter is set, so imageAdatper is initialised before
        // onCaptureDown reads it.
        videoCapture()
    }

    private fun videoCapture() {
        videoCaptureProxy.captureFrameBitmap(
            this.stageElementGroupList,
            object : VideoCaptureListener {

                override fun onCaptureStart() {
                }

                override fun onCaptureDown(bitmaps: List<Bitmap>, duration: Int) {
                    logger.info("bitmaps " + bitmaps.size + " duration " + duration)
                    // The callback's thread is not assumed, so list and view updates are posted to
                    // the main dispatcher.
                    GlobalScope.launch(Dispatchers.Main) {
                        // Clearing before addAll replaces the frames from an earlier capture
                        // instead of appending to them.
                        this@PhoneImageSelectProxy.bitmaps.clear()
                        this@PhoneImageSelectProxy.bitmaps.addAll(bitmaps)
                        imageAdatper.notifyDataSetChanged()
                        // bitmaps here is the callback's list, which holds the same frames as the
                        // field; for example, index 5 with 3 frames falls through to frame 0, and
                        // an empty result leaves the preview unchanged.
                        if (imageSelectIndex >= 0 && imageSelectIndex < bitmaps.size) {
                            activity.findViewById<ImageView>(R.id.preview_iv)
                                .setImageBitmap(bitmaps.get(imageSelectIndex))
                        } else if (bitmaps.isNotEmpty()) {
                            activity.findViewById<ImageView>(R.id.preview_iv)
                                .setImageBitmap(bitmaps.get(0))
                        }
                    }
                }
            })
    }

    companion object {
        /**
         * Shared by all instances; it logs the frame count and duration of each capture.
         */
        val logger: Logger = LoggerFactory.getLogger(PhoneImageSelectProxy::class.java)
    }
}
