/*
 * Lays out a video player child of a coordinator layout as the app bar it depends on scrolls. Each
 * time the dependency moves, the player container inside it is found once and cached. A top strip
 * is then shifted down by the scrolled distance, and the video view is shrunk in width in
 * proportion to that distance and laid out again inside the container. Views that cannot be found
 * stay null and are looked up again on the next call.
 */
package com.alnedex.android.page.ui.video.detail.fragment.behavior

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout
import com.brinotia.pieces.R
import kotlin.math.abs
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class VideoPlayerBehavior : AppBarLayout.ScrollingViewBehavior {

    companion object {
        val logger : Logger = LoggerFactory.getLogger(VideoPlayerBehavior::class.java);
    }
    private var playerContainer :View? = null

    private var videoTop : View? = null

    private var playFrame : View? = null

    //初始高度
    private var maxHeight = 0

    private var videoView : View? = null

    constructor() : super()
    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet)

    override fun onDependentViewChanged(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        super.onDependentViewChanged(parent, child, dependency)
        if (playerContainer == null) {
            playerContainer = dependency.findViewById(R.id.vp_container_layout)
        }
        if (playerContainer != null) {
            // maxHeight keeps the smallest container height seen so far; a call where the
            // container has grown taller than that is skipped entirely.
            if (maxHeight <= 0 || playerContainer!!.measuredHeight <= maxHeight) {
                maxHeight = playerContainer!!.measuredHeight

                if (this.videoTop == null) {
                    this.videoTop = playerContainer!!.findViewById(R.id.video_top)
                }

                if (videoTop != null) {
                    // As the dependency's y goes negative, video_top is moved down by the same
                    // amount, which keeps it at the same spot on screen.
                    videoTop!!.layout(videoTop!!.left,  -dependency!!.y.toInt(), videoTop!!.right, videoTop!!.measuredHeight - dependency!!.y.toInt())
                }

                if (this.playFrame == null) {
                    this.playFrame = playerContainer!!.findViewById(R.id.play_fl)
                }

                if (this.videoView == null) {
                    this.videoView = playerContainer!!.findViewById(R.id.video_view)
                }

                var playView = videoView

                if (playView != null) {
                    // For a 1080 by 600 container and a y of -200, width is 1080/600*200 = 360,
                    // giving x 180, top 200, mw 720 and mh 400. The view thus keeps the
                    // container's 1.8 aspect ratio and stays centered horizontally.
                    var width = playerContainer!!.measuredWidth * 1f / playerContainer!!.measuredHeight * abs(dependency!!.y.toInt())
                    var x = (width / 2).toInt()
                    var y = -dependency!!.y.toInt()
                    var mw = (playerContainer!!.measuredWidth - width).toInt()
                    var mh = playerContainer!!.measuredHeight + dependency!!.y.toInt()
                    playView.measure(View.MeasureSpec.makeMeasureSpec(mw, View.MeasureSpec.EXACTLY),View.MeasureSpec.makeMeasureSpec(mh, View.MeasureSpec.EXACTLY))
                    playView.layout(x, y, x + mw, playerContainer!!.measuredHeight)
                    if (playFrame != null) {
                        playFrame!!.measure(View.MeasureSpec.makeMeasureSpec(mw, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(mh, View.MeasureSpec.EXACTLY))
                        // The play frame gets the same measured size but keeps its own left edge
                        // and stretches to the container's right and bottom.
                        playFrame!!.layout(playFrame!!.left, y, playerContainer!!.measuredWidth, playerContainer!!.measuredHeight)
                    }
                    logger.info("onDependentViewChanged parent.height:${parent.height} dependency.y.toInt():${dependency!!.y.toInt()} playView height:${playView.measuredHeight} width:${playView.measuredWidth} x:${width} y:${x} mh:${mh} mw:${mw}")
                    logger.info("playView.left：${playView.left} playView.top:${playView.top} playView.right:${playView.right} playView.bottom:${playView.bottom}")
                }
            }
        }



        // Returning false tells the coordinator layout that this child's own position or size was
        // not changed here, whatever the super call reported.
        return false
    }

    override fun onRequestChildRectangleOnScreen(
        coordinatorLayout: CoordinatorLayout,
        child: View,
        rectangle: Rect,
        immediate: Boolean
    ): Boolean {
        logger.info("onRequestChildRectangleOnScreen rect:$rectangle")
        return super.onRequestChildRectangleOnScreen(coordinatorLayout, child, rectangle, immediate)
    }
}
