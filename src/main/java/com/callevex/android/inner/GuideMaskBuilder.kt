/*
 * Builds a first-run guide overlay over an activity's whole window, or returns null once the
 * guide's key has a stored value. The mask and its view share the same rectangle highlight shape,
 * the view dims the screen with a translucent black layer, and the preferences that gated the
 * check are handed to the mask.
 */
package com.callevex.android.inner

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.view.ViewGroup
import com.alnedex.android.page.stage.ui.create.talk.start.TalkConversationActivity

class GuideMaskBuilder {
    companion object {
        /**
         * 创建以 activity 的 decorView 为根布局的引导遮罩层。
         * 若 key 在 SharedPreferences 中已有记录，则返回 null。
         * @param activity
         * @param key
         * @return
         */
        fun createGuideMask(activity: TalkConversationActivity, key: String): GuideMask? {
            val sp = activity.getSharedPreferences("application", Context.MODE_PRIVATE)
            // A missing key and a stored empty string both read as empty, so in either case the
            // guide is still built.
            if (sp.getString(key, "")!!.isEmpty()) {
                return GuideMask().apply {
                    // The same shape object goes to both the mask and its view so that the two
                    // agree on the highlight outline.
                    val maskShape = HighlightShape.Rectangle
                    shape = maskShape
                    this.key = key
                    val decorView = activity.window.decorView as ViewGroup
                    rootView = decorView
                    maskView = GuideMaskView(activity, null, 0).apply {
                        setWillNotDraw(false)
                        maskPaint = Paint().apply { color = Color.WHITE }
                        maskPaint.style = Paint.Style.FILL
                        maskPaint.isAntiAlias = true
                        shape = maskShape
                        // An alpha of 204 out of 255 makes the dimming layer about 80% opaque
                        // black.
                        backgroundColor = Color.argb(204, 0, 0, 0)
                        xfermode = PorterDuffXfermode(PorterDuff.Mode.XOR)
                        setWillNotDraw(false)
                        // A clickable view consumes taps under default View touch handling, so
                        // touches do not reach the views underneath.
                        isClickable = true
                    }
                    // The highlight and tip lists start empty for the caller to fill after
                    // creation.
                    highlightViews = mutableListOf()
                    highlightRects = mutableListOf()
                    tipViews = mutableListOf()
                    preferences = sp
                }
            } else {
                return null
            }
        }
    }
}
