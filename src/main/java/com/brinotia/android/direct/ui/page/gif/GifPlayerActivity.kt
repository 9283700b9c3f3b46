/*
 * Builds the page in code rather than from a layout file: a black FrameLayout holding a full-size
 * ImageView, with a close button pinned top-end. The route's "url" is then handed to ImageLoader
 * for the view. When the route has no string url, the page stays black with only the close button.
 */
package com.brinotia.android.direct.ui.page.gif

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import com.alnedex.android.basics.service.third.imageloader.ImageLoader
import com.alnedex.android.basics.ui.app.AppCommonActivity
import com.brinotia.pieces.R
import com.callevex.android.library.router.RouteHelpUtil

/**
 * The GIF player ("/player/gif"): plays the GIF at the route parameter "url" (a file path, a content uri or a web
 * address) over the whole screen, looping; the close button finishes the page.
 */
class GifPlayerActivity : AppCommonActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The action bar is hidden, when there is one, so the GIF gets the whole screen.
        supportActionBar?.hide()
        val root = FrameLayout(this).apply { setBackgroundColor(Color.BLACK) }
        val gifView = ImageView(this).apply {
            id = R.id.gif_view
            scaleType = ImageView.ScaleType.FIT_CENTER
        }
        root.addView(gifView, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        val closeView = ImageButton(this).apply {
            id = R.id.close_iv
            setImageResource(android.R.drawable.ic_menu_close_clear_cancel)
            setBackgroundColor(Color.TRANSPARENT)
            contentDescription = getString(R.string.close)
            setOnClickListener { finish() }
        }
        // Added after the ImageView, the button is drawn above the GIF in the top-end corner.
        root.addView(closeView, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.END))
        setContentView(root)
        // as? String gives null for a missing key or a non-string value, and then no load is
        // started.
        val url = RouteHelpUtil.getRouteMapParam(intent)["url"] as? String
        if (url != null) ImageLoader.loadImageOnGifLoopForever(gifView, url)
    }
}
