/*
 * Shows the detail screen for one work. It reads the JSON route parameter from the launching
 * intent and parses it into WorkBaseInfoResp to get the title for a Compose header. The raw string
 * goes to a VideoPagerAdapter that drives the ViewPager. A bottom comment input is inflated,
 * checked for its required children and handed to a CommentEditController, which also listens to
 * the window's layout passes. Back presses go to a fragment that implements BackPressListener, and
 * the current fragment's tag is saved across recreation and read back in onCreate.
 */
package com.alnedex.android.page.videodetail

import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.view.WindowCompat
import androidx.viewbinding.ViewBindings
import androidx.viewpager.widget.ViewPager
import com.alibaba.fastjson.JSON
import com.alnedex.android.basics.ui.app.AppCommonActivity
import com.alnedex.android.direct.service.api.material.WorkBaseInfoResp
import com.brinotia.pieces.R
import com.callevex.android.inner.BackPressListener
import com.callevex.android.inner.CommentEditHost
import com.callevex.android.inner.DetailPageHost
import com.callevex.android.inner.TitleContent
import com.callevex.android.inner.CommentEditController
import com.callevex.android.inner.VideoPagerAdapter
import com.callevex.android.inner.ViewBindingHolder
import org.slf4j.LoggerFactory

class VideoPlayDetailActivity:AppCommonActivity(),DetailPageHost,CommentEditHost{
    companion object{
        private val logger = LoggerFactory.getLogger(VideoPlayDetailActivity::class.java)
    }

    private val viewPager: ViewPager by lazy{
        findViewById<ViewPager>(R.id.view_pager)
    }
    private val composeView: ComposeView by lazy{
        findViewById<ComposeView>(R.id.compose_view)
    }
    private val routeParams = ArrayList<String>()
    /**
     * Restored in onCreate from saved state; while empty, back presses are routed to the pager's
     * current page instead of a tagged fragment.
     */
    private var currentFragmentTag:String = ""//当前页  tag
    private lateinit var videoPagerAdapter:VideoPagerAdapter
    private lateinit var commentEditController:CommentEditController//底部输入框

    override fun isDarkStatusBar(): Boolean {
        return  true
    }

    override fun getStatusBarPlaceHolderView(): View? {
        return  null
    }

    /**
     * super.onBackPressed is not called on any path, so only a fragment implementing
     * BackPressListener reacts to back.
     */
    override fun onBackPressed() {
        // If a tag is set but its fragment is missing or is not a listener, nothing is called; the
        // pager fallback runs only when the tag is empty.
        if (!TextUtils.isEmpty(currentFragmentTag)) {
            val fragmentByTag = supportFragmentManager.findFragmentByTag(currentFragmentTag)
            if (fragmentByTag is BackPressListener) {
                fragmentByTag.onBackPress()
                return
            }
        } else {
            val fragment = videoPagerAdapter.getFragment(viewPager.currentItem)
            if (fragment is BackPressListener) {
                fragment.onBackPress()
            }
        }

    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A non-null bundle means the activity is being recreated, so the tag is taken back before
        // the pager and its fragments are set up.
        if(savedInstanceState != null){
            logger.info(" savedInstanceState : savedInstanceState.getString(\"currentFragmentTag\"):${savedInstanceState.getString("currentFragmentTag")}")
            savedInstanceState.getString("currentFragmentTag")?.let {
                currentFragmentTag = it
            }

        }
        setContentView(R.layout.activity_video_play_detail)
        // Light status bar icons are turned off, and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed
        // for the transparent statusBarColor to take effect.
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = false
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT

        val routeParamStr = intent.getStringExtra("ROUTE_PARAM")
        // Any parse failure, a null result or a missing title all give an empty title instead of
        // crashing the screen.
        val title = runCatching {
            val workBaseInfoResp: WorkBaseInfoResp? =
                JSON.parseObject(routeParamStr, WorkBaseInfoResp::class.java)
            workBaseInfoResp?.title ?: ""
        }.getOrDefault("")


        composeView.setViewCompositionStrategy(ViewCompositionStrategy.Default)

        composeView.setContent{
            TitleContent(title = title, activity = this)
        }
        // The controller is built first, and its binding is assigned only after the inflated
        // layout passes the child checks below.
        commentEditController = CommentEditController(this)
        // 绑定底部输入框布局，缺少必需的子控件时抛出异常
        val commentEditView = layoutInflater.inflate(R.layout.layout_comment_edit, null, false)
        // The checks run in order and the first missing child wins; 0 works as "all present"
        // because valid resource IDs are never 0.
        val missingViewId = when {
            ViewBindings.findChildViewById<EditText>(commentEditView, R.id.edit_input_et) == null -> R.id.edit_input_et
            ViewBindings.findChildViewById<ImageView>(commentEditView, R.id.edit_position_iv) == null -> R.id.edit_position_iv
            ViewBindings.findChildViewById<TextView>(commentEditView, R.id.hint_tv) == null -> R.id.hint_tv
            else -> 0
        }
        if (missingViewId != 0) {
            throw NullPointerException("Missing required view with ID: " + commentEditView.resources.getResourceName(missingViewId))
        }
        // This cast requires the root of layout_comment_edit to be a RelativeLayout, otherwise a
        // ClassCastException is thrown.
        commentEditController.binding = ViewBindingHolder(commentEditView as RelativeLayout)
        findViewById<FrameLayout>(R.id.content_container).addView(commentEditView)
        // The controller gets every global layout pass of the whole window, not just the pass for
        // its own view.
        window.decorView.viewTreeObserver.addOnGlobalLayoutListener(
            commentEditController
        )
        // With no extra, the list stays empty and the adapter is built with no route parameters.
        routeParamStr?.let {
            routeParams.add(it)
        }
        videoPagerAdapter  = VideoPagerAdapter(this, routeParams, supportFragmentManager)

        viewPager.adapter = videoPagerAdapter
        // false jumps straight to the first page without a scroll animation.
        viewPager.setCurrentItem(0,false)




    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the fragment list held by the adapter when the activity is destroyed.
        videoPagerAdapter.fragments.clear()

    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        logger.info("onRestoreInstanceState savedInstanceState:$savedInstanceState")
    }

    /**
     * It prefers the tag of the pager's current fragment, and the return inside let skips the
     * fallback. When the adapter has no fragment there, the previously restored tag is written
     * again, so it survives repeated recreation.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val currentFragment = videoPagerAdapter.getFragment(viewPager.currentItem)
        logger.info("onSaveInstanceState fragment:$currentFragment curentFragmentTag:$currentFragmentTag")
        currentFragment?.let {
            outState.putString("currentFragmentTag", it.tag)
            return
        }
        outState.putString("currentFragmentTag", currentFragmentTag)
    }
}
