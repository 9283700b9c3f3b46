/*
 * Shows a full-screen guide dialog for one named event. The event's image is loaded into a
 * fixed-ratio frame, and a clickable zone is sized and placed over it from the event's percentage
 * settings once the image has a size. Tapping the zone reports the event name to the listener and
 * closes the dialog. The showDialog field links the dialog to the click handler and stops a second
 * dialog from opening while one is showing.
 */
package com.brinotia.android.user.novice.guide.ui

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog

import com.alnedex.android.basics.service.third.imageloader.ImageLoader
import com.alnedex.android.basics.ui.widget.FixedRadioFrameLayout
import com.brinotia.android.user.novice.guide.R
import com.brinotia.android.user.novice.guide.bean.NoviceGuideEventItem
import com.brinotia.android.user.novice.guide.service.NoviceGuideServiceHolder

import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * 单个功能的新手引导UI辅助类
 */
class NoviceGuideUiHelper(val eventName: String, val clickListener: OnGuideUiClickListener) {
    /**
     * Set when a dialog is shown and cleared on dismiss or on a zone click; while it is non-null,
     * showImageDialog does nothing.
     */
    private var showDialog: AlertDialog? = null
    /**
     * 获取该功能点是否已经提示
     */
    fun isUsed() = NoviceGuideServiceHolder.service.isUsed(eventName)


    /**
     * 展示弹窗
     */
    fun showImageDialog(context: Context) {
        // Only one dialog per helper at a time, so repeated calls while it is open are ignored.
        if (showDialog == null) {
            val view = loadGuideView(context)
            val dialog = AlertDialog.Builder(context, R.style.LauncherFullscreenTheme)
                .setView(view)
                .create()
            dialog.show()
            // Clearing the field on any kind of dismissal lets a later call open a fresh dialog.
            dialog.setOnDismissListener {
                showDialog = null
            }
            showDialog = dialog
        }
    }

    /**
     * 构建图片View
     */
    private fun loadGuideView(context: Context): View {
        // If the service has no event for this name, the dialog still shows, but with no image and
        // an unsized click zone that is still clickable.
        val event = NoviceGuideServiceHolder.service.getEvent(eventName)
        val view = View.inflate(context, R.layout.layout_novice_guide_dialog, null)
        val clickZoneView = view.findViewById<TextView>(R.id.click_zone_view)
        val imageView = view.findViewById<ImageView>(R.id.user_guide_image_view)
        val radioLayout = view.findViewById<FixedRadioFrameLayout>(
            R.id.radio_layout
        )
        radioLayout.layoutRadio = "1080:2340"
        event?.let {
            ImageLoader.loadImage(imageView, event.image.image_url)
            // Recomputes the zone from the image view's new width and height on every layout, so
            // the zone follows the image size.
            imageView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View?,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // Posted so the layout params change after the current layout pass rather than
                    // inside it.
                    clickZoneView.post {
                        setClickZoneLayout(
                            clickZoneView,
                            event,
                            right - left,
                            bottom - top
                        )
                    }
                }
            })
            // Handles a view that already has a size; on a freshly inflated view both are 0, so
            // the layout listener does the work.
            if (imageView.width > 0 && imageView.height > 0) {
                clickZoneView.post {
                    setClickZoneLayout(
                        clickZoneView,
                        event,
                        imageView.width,
                        imageView.height
                    )
                }
            }
        }
        clickZoneView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // The listener is called before the dialog is dismissed.
                clickListener.onClick(eventName)
                //点击之后，直接关闭弹窗
                showDialog?.dismiss()
                showDialog = null
            }
        })

        return view
    }


    /**
     * 按图片尺寸和事件配置的百分比位置计算点击区域
     */
    private fun setClickZoneLayout(clickZoneView: TextView, eventItem: NoviceGuideEventItem, width: Int, height: Int) {
        // Only FrameLayout params carry the margins used here; any other params type leaves the
        // zone unchanged.
        val layoutParams = clickZoneView.layoutParams
        if (layoutParams is FrameLayout.LayoutParams) {
            val clickLp = layoutParams

            // Size is twice the radius percentage, e.g. width 1000 and x radius 10 give
            // 1000*2*10/100 = 200.
            clickLp.width = ((width.toFloat() * 2 * (eventItem.image.click_x_radius_proportion)) / 100f).toInt()
            clickLp.height = ((height.toFloat() * 2 * (eventItem.image.click_y_radius_proportion)) / 100f).toInt()

            // The zone is centred on the configured point, e.g. width 1000, x 50 and radius 10
            // give a margin of 1000*(50-10)/100 = 400, so the zone spans 400 to 600; a radius
            // larger than the centre gives a negative margin.
            clickLp.leftMargin =
                (width * (eventItem.image.click_x_proportion - eventItem.image.click_x_radius_proportion) / 100f).toInt()
            clickLp.topMargin =
                (height * (eventItem.image.click_y_proportion - eventItem.image.click_y_radius_proportion) / 100f).toInt()

            logger.info(
                "loadGuideView clickLp layoutParams " +
                        " width:${clickLp.width}, height:${clickLp.height}, leftMargin:${clickLp.leftMargin}, topMargin:${clickLp.topMargin},"
            )

            clickZoneView.layoutParams = clickLp
            // TextView.setWidth and setHeight pin the text view to the same pixel size as the
            // params.
            clickZoneView.width = ((width * 2 * eventItem.image.click_x_radius_proportion) / 100f).toInt()
            clickZoneView.height = ((height * 2 * eventItem.image.click_y_radius_proportion) / 100f).toInt()
        }
    }

    companion object{
        private val logger: Logger = LoggerFactory.getLogger(NoviceGuideUiHelper::class.java)
    }
}
