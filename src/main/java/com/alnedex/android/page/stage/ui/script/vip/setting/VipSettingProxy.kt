/*
 * Drives an activity's VIP options panel: three toggle rows (end film, watermark, high definition)
 * and a preview image. onCreate must run first, because it stores the VipVideoSetting sink, loads
 * the watermark overlay from assets, paints the starting state of the rows from the user's VIP
 * status and installs the click handlers. Each row keeps its choice only in the isSelected flag of
 * its first child view. The click handlers flip that flag, restyle the row and, for end film and
 * watermark, send the inverted choice to VipVideoSetting. loadPreviewBitmap caches a full and a
 * quarter-size bitmap, and the high-definition flag decides which one the preview shows.
 */
package com.alnedex.android.page.stage.ui.script.vip.setting

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.util.Size
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import com.alnedex.android.basics.service.app.thread.ThreadUtil
import com.alnedex.android.basics.ui.widget.setHumanClickListener
import com.alnedex.android.direct.service.service.user.UserService
import com.alnedex.android.page.stage.R
import com.alnedex.android.page.stage.util.BitmapUtil
import com.callevex.android.library.report.ReportAgent
import com.callevex.android.stage.common.size.BoardSize

class VipSettingProxy(private val hostActivity: Activity) {

    private lateinit var boardSize: BoardSize
    /**
     * Holds the preview bitmaps under BITMAP_TYPE_HIGH and BITMAP_TYPE_MIDDLE. It stays empty
     * until loadPreviewBitmap runs, and until then the preview view is left untouched.
     */
    private val previewBitmapMap = mutableMapOf<String, Bitmap>()

    private lateinit var previewImageView: ImageView
    private lateinit var videoSetting: VipVideoSetting

    fun onCreate(videoSetting: VipVideoSetting, boardSize: BoardSize) {

        this.videoSetting = videoSetting
        this.boardSize = boardSize

        // use closes the asset stream after decoding. The overlay view it fills is shown or hidden
        // below, depending on the watermark choice.
        hostActivity.assets.open("video_process/water_mask/pieces_logo.png")?.use {
            hostActivity.findViewById<ImageView>(R.id.script_album_watermask_iv)
                .setImageBitmap(BitmapFactory.decodeStream(it))
        }


        previewImageView = hostActivity.findViewById<ImageView>(R.id.script_album_iv)
        val userServer = UserService.get()
        // A valid VIP starts with all three rows selected, the overlay hidden and white labels.
        // Everyone else starts with all three unselected, the overlay visible and the unselected
        // colours.
        if (userServer.isValidVip()) {
            // The first child of each row works as its check mark. Its isSelected flag is the only
            // record of the choice, and the click handlers and loadPreviewBitmapToImageView read
            // it back.
            val watermarkSignIv =
                (hostActivity.findViewById<LinearLayout>(R.id.watermarl_ll)).getChildAt(0)
            watermarkSignIv.isSelected = true
            val highSignIv =
                (hostActivity.findViewById<RelativeLayout>(R.id.high_video_ll)).getChildAt(0)
            highSignIv.isSelected = true
            val endFilmSignIv =
                (hostActivity.findViewById<LinearLayout>(R.id.end_film_ll)).getChildAt(0)
            endFilmSignIv.isSelected = true

            (hostActivity.findViewById<ImageView>(R.id.script_album_watermask_iv)).visibility =
                View.GONE
            hostActivity.findViewById<LinearLayout>(R.id.end_film_ll)
                .setBackgroundResource(R.drawable.vip_setting_check_select_ic)
            hostActivity.findViewById<TextView>(R.id.vip_setting_end_film_tv).setTextColor(Color.WHITE)

            hostActivity.findViewById<LinearLayout>(R.id.watermarl_ll)
                .setBackgroundResource(R.drawable.vip_setting_check_select_ic)
            hostActivity.findViewById<TextView>(R.id.vip_setting_delete_log_tv)
                .setTextColor(Color.WHITE)

            hostActivity.findViewById<RelativeLayout>(R.id.high_video_ll)
                .setBackgroundResource(R.drawable.vip_setting_check_select_ic)
            hostActivity.findViewById<TextView>(R.id.vip_setting_hd_tv).setTextColor(Color.WHITE)
            // The high-definition description uses its own selected colour rather than white,
            // unlike the other labels.
            hostActivity.findViewById<TextView>(R.id.vip_setting_hd_num_tv)
                .setTextColor(hostActivity.resources.getColor(R.color.vip_delete_hd_desc_text_select))
        } else {
            val watermarkSignIv =
                (hostActivity.findViewById<LinearLayout>(R.id.watermarl_ll)).getChildAt(0)
            watermarkSignIv.isSelected = false
            val highSignIv =
                (hostActivity.findViewById<RelativeLayout>(R.id.high_video_ll)).getChildAt(0)
            highSignIv.isSelected = false
            val endFilmSignIv =
                (hostActivity.findViewById<LinearLayout>(R.id.end_film_ll)).getChildAt(0)
            endFilmSignIv.isSelected = false

            (hostActivity.findViewById<ImageView>(R.id.script_album_watermask_iv)).visibility =
                View.VISIBLE
            hostActivity.findViewById<LinearLayout>(R.id.end_film_ll)
                .setBackgroundResource(R.drawable.vip_setting_check_unselect_ic)
            hostActivity.findViewById<TextView>(R.id.vip_setting_end_film_tv)
                .setTextColor(hostActivity.resources.getColor(R.color.vip_delete_logo_text_unselect))

            hostActivity.findViewById<LinearLayout>(R.id.watermarl_ll)
                .setBackgroundResource(R.drawable.vip_setting_check_unselect_ic)
            hostActivity.findViewById<TextView>(R.id.vip_setting_delete_log_tv)
                .setTextColor(hostActivity.resources.getColor(R.color.vip_delete_logo_text_unselect))

            hostActivity.findViewById<RelativeLayout>(R.id.high_video_ll)
                .setBackgroundResource(R.drawable.vip_setting_check_unselect_ic)
            hostActivity.findViewById<TextView>(R.id.vip_setting_hd_tv)
                .setTextColor(hostActivity.resources.getColor(R.color.vip_delete_logo_text_unselect))
            hostActivity.findViewById<TextView>(R.id.vip_setting_hd_num_tv)
                .setTextColor(hostActivity.resources.getColor(R.color.vip_delete_hd_desc_text_unselect))
        }


        // Selected means the end film is removed, so the callback gets the inverse: a selected row
        // calls setHaveEndFilm(false) and an unselected row calls setHaveEndFilm(true).
        hostActivity.findViewById<LinearLayout>(R.id.end_film_ll).setOnClickListener {
            // The report fires on every click, before the state changes, so it does not record
            // which way the toggle went.
            ReportAgent.CLICK_CREATE_VIDEO_DELETE_END_FILM()
            (hostActivity.findViewById<LinearLayout>(R.id.end_film_ll)).getChildAt(0).also {
                // The flag is flipped first, and the branch below styles the row for the new
                // state.
                it.isSelected = !it.isSelected

                if (!it.isSelected) {
                    videoSetting.setHaveEndFilm(true)
                    hostActivity.findViewById<LinearLayout>(R.id.end_film_ll)
                        .setBackgroundResource(R.drawable.vip_setting_check_unselect_ic)
                    hostActivity.findViewById<TextView>(R.id.vip_setting_end_film_tv)
                        .setTextColor(hostActivity.resources.getColor(R.color.vip_delete_logo_text_unselect))
                } else {
                    videoSetting.setHaveEndFilm(false)
                    hostActivity.findViewById<LinearLayout>(R.id.end_film_ll)
                        .setBackgroundResource(R.drawable.vip_setting_check_select_ic)
                    hostActivity.findViewById<TextView>(R.id.vip_setting_end_film_tv)
                        .setTextColor(Color.WHITE)
                }

            }
        }


        // This follows the same inverted rule as the end-film row and also toggles the watermark
        // overlay on the preview. For example, selecting the row hides the overlay and calls
        // setHaveWaterMask(false).
        hostActivity.findViewById<LinearLayout>(R.id.watermarl_ll).setOnClickListener {
            ReportAgent.CLICK_TALK_VIDEO_DELETE_LOG()
            (hostActivity.findViewById<LinearLayout>(R.id.watermarl_ll)).getChildAt(0).let {
                it.isSelected = !it.isSelected
                if (!it.isSelected) {
                    (hostActivity.findViewById<ImageView>(R.id.script_album_watermask_iv)).visibility =
                        View.VISIBLE
                    videoSetting.setHaveWaterMask(true)
                    hostActivity.findViewById<LinearLayout>(R.id.watermarl_ll)
                        .setBackgroundResource(R.drawable.vip_setting_check_unselect_ic)
                    hostActivity.findViewById<TextView>(R.id.vip_setting_delete_log_tv)
                        .setTextColor(hostActivity.resources.getColor(R.color.vip_delete_logo_text_unselect))
                } else {
                    (hostActivity.findViewById<ImageView>(R.id.script_album_watermask_iv)).visibility =
                        View.GONE
                    videoSetting.setHaveWaterMask(false)
                    hostActivity.findViewById<LinearLayout>(R.id.watermarl_ll)
                        .setBackgroundResource(R.drawable.vip_setting_check_select_ic)
                    hostActivity.findViewById<TextView>(R.id.vip_setting_delete_log_tv)
                        .setTextColor(Color.WHITE)
                }
            }
        }


        // This row never calls videoSetting. Its flag matters only to
        // loadPreviewBitmapToImageView, which picks the full or the quarter-size preview.
        hostActivity.findViewById<RelativeLayout>(R.id.high_video_ll).setHumanClickListener {
            ReportAgent.CLICK_TALK_VIDEO_HIGH_DEFINITION()
            val signIv = (hostActivity.findViewById<RelativeLayout>(R.id.high_video_ll)).getChildAt(0)
            signIv.isSelected = !signIv.isSelected

            if (!signIv.isSelected) {
                hostActivity.findViewById<RelativeLayout>(R.id.high_video_ll)
                    .setBackgroundResource(R.drawable.vip_setting_check_unselect_ic)
                hostActivity.findViewById<TextView>(R.id.vip_setting_hd_tv)
                    .setTextColor(hostActivity.resources.getColor(R.color.vip_delete_logo_text_unselect))
                hostActivity.findViewById<TextView>(R.id.vip_setting_hd_num_tv)
                    .setTextColor(hostActivity.resources.getColor(R.color.vip_delete_hd_desc_text_unselect))
            } else {
                hostActivity.findViewById<RelativeLayout>(R.id.high_video_ll)
                    .setBackgroundResource(R.drawable.vip_setting_check_select_ic)
                hostActivity.findViewById<TextView>(R.id.vip_setting_hd_tv).setTextColor(Color.WHITE)
                hostActivity.findViewById<TextView>(R.id.vip_setting_hd_num_tv)
                    .setTextColor(hostActivity.resources.getColor(R.color.vip_delete_hd_desc_text_select))
            }

            // The bar stays visible for the 1000 ms delay below. Each click posts its own delayed
            // runnable, and every runnable reads the flag as it stands when it runs.
            hostActivity.findViewById<ProgressBar>(R.id.script_pb).visibility = View.VISIBLE

            // Show the progress bar briefly, then swap the preview to the chosen quality
            ThreadUtil.execDelayOnUi(Runnable {
                hostActivity.findViewById<ProgressBar>(R.id.script_pb).visibility = View.INVISIBLE
                loadPreviewBitmapToImageView()
            }, 1000L)
        }
    }

    /**
     * Stores the given bitmap as the high entry and a copy scaled to a quarter in each dimension
     * as the middle entry. For example, 1080x1920 becomes 270x480, and integer division drops any
     * remainder. A later call replaces both entries.
     */
    fun loadPreviewBitmap(bitmap: Bitmap) {

        previewBitmapMap[BITMAP_TYPE_HIGH] = bitmap
        previewBitmapMap[BITMAP_TYPE_MIDDLE] =
            BitmapUtil.fixSize(bitmap, Size(bitmap.width / 4, bitmap.height / 4))

        // The preview updates at once to match the current high-definition flag.
        loadPreviewBitmapToImageView()
    }

    /**
     * Needs onCreate to have run first, because previewImageView is lateinit and reading it
     * earlier throws UninitializedPropertyAccessException. If the chosen entry is missing, the
     * view keeps whatever it showed before.
     */
    private fun loadPreviewBitmapToImageView() {

        val signIv =
            (hostActivity.findViewById<RelativeLayout>(R.id.high_video_ll)).getChildAt(0)
        if (signIv.isSelected) {
            previewBitmapMap[BITMAP_TYPE_HIGH]?.let {
                previewImageView.setImageBitmap(it)
            }
        } else {
            previewBitmapMap[BITMAP_TYPE_MIDDLE]?.let {
                previewImageView.setImageBitmap(it)
            }
        }

    }

    companion object {

        /**
         * These are the map keys used by loadPreviewBitmap and loadPreviewBitmapToImageView. Both
         * methods must use the same strings.
         */
        val BITMAP_TYPE_HIGH = "high"
        val BITMAP_TYPE_MIDDLE = "middle"

    }
}
