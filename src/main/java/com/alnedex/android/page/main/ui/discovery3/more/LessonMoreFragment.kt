/*
 * Shows the lesson "more" list for one category by passing the fragment's root view and the
 * category id to a LessonViewProxy, which does the work. onViewCreated builds and starts the
 * proxy, and onDestroy tears it down.
 */
package com.alnedex.android.page.main.ui.discovery3.more

import android.app.Activity
import android.os.Bundle

import com.alnedex.android.basics.ui.app.fragment.BasicsFragment
import com.alnedex.android.basics.ui.provider.ComponentProvider
import com.alnedex.android.page.main.R

import java.lang.ref.WeakReference

import org.slf4j.LoggerFactory

/**
 * 教程更多
 */
class LessonMoreFragment(val cateId: Int = 518) : BasicsFragment() {
    companion object {
        private val logger = LoggerFactory.getLogger(LessonMoreFragment::class.java)
        fun newInstance(cateId: Int): LessonMoreFragment {
            val bundle = Bundle()
            bundle.putInt("cid", cateId)
            return LessonMoreFragment(cateId).apply {
                arguments = bundle
            }
        }
    }

    override var mLayoutId = R.layout.fragment_case_dance

    private var danceViewProxy: LessonViewProxy? = null

    /**
     * Looks up the activity on each get(), so a call made while the fragment is detached throws.
     */
    private val activityProvider = object : ComponentProvider<Activity> {
        override fun get(): Activity {
            return requireActivity()
        }
    }

    override fun onViewCreated() {
        // When arguments exist, a missing "cid" key reads as 0; cateId is used only when there are
        // no arguments at all.
        val cid = arguments?.getInt("cid") ?: cateId
        logger.info("=====onViewCreated cateId:$cateId cid:$cid")
        danceViewProxy = LessonViewProxy(WeakReference(activityProvider), WeakReference(mRootView), cid).apply {
            onCreate()
        }
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        logger.info("=====onDestroy cateId:$cateId")
        danceViewProxy?.destroy()
    }

}
