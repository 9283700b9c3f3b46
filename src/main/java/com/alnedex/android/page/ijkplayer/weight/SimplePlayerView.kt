package com.alnedex.android.page.ijkplayer.weight

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.SeekBar
import com.callevex.android.inner.PlayContent
import com.callevex.android.inner.PlayerItemClickListener
import com.callevex.android.inner.PlayerResizeListener
import com.callevex.android.inner.PlayerViewHandler
import com.callevex.android.inner.VideoPlayPage
import org.slf4j.LoggerFactory

class SimplePlayerView @JvmOverloads constructor(context: Context, attrs: AttributeSet?) :
        RelativeLayout(context, attrs, 0), View.OnTouchListener, View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    private val SEEK_TO_MSG = 1
    private var fullScreen: Boolean = false
    var startTime: Long = 0
    private var playerItemClickListener: PlayerItemClickListener? = null
    var playingBeforPause = false

    private val screenOrientation: Int
        get() = throw NullPointerException()

    private val handler = PlayerViewHandler()

    fun setPortrait(isPortrait: Boolean) {
    }

    fun setBottomViewBar(view: View) {
    }

    fun setLandVideo(isLand: Boolean) {
    }

    fun setPause(isPause: Boolean) {
    }

    fun setShowNetworkHint(show: Boolean) {
    }

    fun setComplete(isComplete: Boolean) {
    }

    /**
     * 设置全屏
     */
   fun setFull(isFull :Boolean){

        fullScreen = isFull
    }

    /**
     * Width always takes the size the parent offers. Outside AT_MOST mode, the height is also
     * taken from the spec size unchanged.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        MeasureSpec.getMode(widthMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)
        setMeasuredDimension(
                widthSize,
                if (heightMode == MeasureSpec.AT_MOST) Math.max(heightMeasureSpec, 200) else heightSize
        )
    }

    /**
     * This always returns false, so the touch is never consumed and the view's own touch handling
     * still runs.
     */
    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        if (event == null) {

            return false
        }
        event.action
        return false
    }


    /**
     * The listener must be a PlayerResizeListener whose page is a VideoPlayPage, or the casts
     * below throw ClassCastException. An orientation value of 0 is treated as full screen.
     */
    fun setPlayerItemClickListener(listener: PlayerItemClickListener) {
        this.playerItemClickListener = listener
        val isFullScreen = screenOrientation == 0
        fullScreen = isFullScreen
        val itemClickListener = this.playerItemClickListener
        if (itemClickListener != null) {
            val resizeListener = itemClickListener as PlayerResizeListener
            val page = resizeListener.page as VideoPlayPage
            val headerViewLazy = page.headerViewLazy
            val layoutParams = page.getPlayerContainer().layoutParams
            // Outside full screen, the header is shown and the container height is restored to
            // normalHeight, truncated to Int. In full screen, the header is hidden and the
            // container fills its parent. The params are reassigned so the new height triggers a
            // layout pass. If the params are null, only the header visibility changes.
            if (!isFullScreen) {
                (headerViewLazy.value as View).visibility = View.VISIBLE
                if (layoutParams != null) {
                    layoutParams.height = resizeListener.normalHeight.toInt()
                    page.getPlayerContainer().layoutParams = layoutParams
                    return
                }
            } else {
                (headerViewLazy.value as View).visibility = View.GONE
                if (layoutParams != null) {
                    layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                    page.getPlayerContainer().layoutParams = layoutParams
                }
            }
        }

    }

    override fun onClick(v: View) {
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        // Any pending SEEK_TO_MSG messages are discarded as soon as the user starts dragging the
        // seek bar.
        handler.removeMessages(SEEK_TO_MSG)
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
    }

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
    }

    fun getCurrentPosition(): Int {
        return 0
    }

    fun setPlayContent(playContent: PlayContent) {
    }

    fun setStatusBarTransparent(visible: Boolean) {
        throw NullPointerException()
    }

    companion object {
        private val logger = LoggerFactory.getLogger(SimplePlayerView::class.java)
    }


}
