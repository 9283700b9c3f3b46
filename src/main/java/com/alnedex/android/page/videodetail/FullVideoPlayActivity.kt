/*
 * Plays a video full screen in a ViewPager whose adapter gets the route parameter string as the
 * only entry of fragmentTags. VideoDetailViewGetter supplies the back view and the pager by index,
 * and the back view also serves as the status-bar placeholder. Back presses go to the current
 * FullVideoPlayFragment's player, found either by a tag saved across recreation or through the
 * adapter's current item. onSaveInstanceState stores that tag, onCreate restores it before the
 * pager is built, and onDestroy empties the adapter's fragment cache.
 */
package com.alnedex.android.page.videodetail

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager
import com.alnedex.android.basics.ui.app.AppCommonActivity
import com.brinotia.pieces.R
import com.callevex.android.inner.FullVideoPlayFragment
import com.callevex.android.inner.VideoDetailViewGetter
import com.callevex.android.inner.VideoPagerAdapter
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import java.util.ArrayList

class FullVideoPlayActivity : AppCommonActivity() {


    override fun getStatusBarPlaceHolderView(): View = backView
    override fun isDarkStatusBar(): Boolean {
        return true
    }


    private val backView by lazy { VideoDetailViewGetter(this, 0).invoke() as View }
    private val viewPager by lazy { VideoDetailViewGetter(this, 1).invoke() as ViewPager }
    private lateinit var videoPagerAdapter: VideoPagerAdapter
    /**
     * Holds at most one entry, the route parameter, added in onCreate.
     */
    private val fragmentTags: ArrayList<String> = ArrayList<String>()
    //保存上次退出的fragment的TAG
    private var currentFragmentTag: String = ""

    /**
     * super is never called here; leaving the screen is left to handleBackOrExit. If a saved tag
     * matches no FullVideoPlayFragment, the press does nothing.
     */
    override fun onBackPressed() {
        if (!TextUtils.isEmpty(currentFragmentTag)) {
            val fm: FragmentManager = getSupportFragmentManager()
            val fragment: Fragment? = fm.findFragmentByTag(currentFragmentTag)
            if (fragment != null && fragment is FullVideoPlayFragment) {
                fragment.playerView.handleBackOrExit()
                return
            }
        } else {
            val currentFragment: Fragment? = videoPagerAdapter.getFragment(viewPager.currentItem)
            if (currentFragment != null) {
                (currentFragment as FullVideoPlayFragment).playerView.handleBackOrExit()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The tag is restored before the pager is set up, so onBackPressed can look the fragment
        // up by it.
        if (savedInstanceState != null) {
            logger.info(" savedInstanceState : savedInstanceState.getString(\"currentFragmentTag\"):" + savedInstanceState.getString("currentFragmentTag"))
            val currentFragmentTag = savedInstanceState.getString("currentFragmentTag")
            if (null != currentFragmentTag) {
                this.currentFragmentTag = currentFragmentTag
            }
        }
        setContentView(R.layout.activity_video_play_detail)
        val contentIds: MutableList<Any> = ArrayList<Any>()
        val jsonObjItemStr = getIntent().getStringExtra("ROUTE_PARAM")
        if (null != jsonObjItemStr) {
            fragmentTags.add(jsonObjItemStr)
        }
        videoPagerAdapter = VideoPagerAdapter(this, fragmentTags, getSupportFragmentManager())
        viewPager.adapter = videoPagerAdapter
        viewPager.setCurrentItem(0, false)

    }

    override fun onDestroy() {
        super.onDestroy()
        videoPagerAdapter.fragmentCache.clear()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The live current fragment's tag wins; otherwise the previously restored tag is saved
        // again, so it survives repeated recreation even when the adapter has no fragment yet.
        val currentFragment: Fragment? = videoPagerAdapter.getFragment(viewPager.currentItem)
        var fragment: FullVideoPlayFragment? = null
        if (currentFragment is FullVideoPlayFragment) {
            fragment = currentFragment
        }
        logger.info("onSaveInstanceState fragment:$fragment curentFragmentTag:$currentFragmentTag")
        //onSaveInstanceState 只做一件事 保存当前对象
        //存储 当前fragment的TAG
        if (fragment != null) {
            val mId = fragment.id
            var mTag = fragment.tag
            val stringL = fragment.toString()
            logger.info("onSaveInstanceState fragment:$fragment stringL:$stringL id:$mId tag:$mTag")
            // The tag may be null; it is stored as null, and onCreate's null check then keeps the
            // field empty.
            outState.putString("currentFragmentTag", fragment.tag)
        } else {
            outState.putString("currentFragmentTag", currentFragmentTag)
        }
    }

    companion object {
        private val logger: Logger = LoggerFactory.getLogger(VideoPlayDetailActivity::class.java)
    }
}
