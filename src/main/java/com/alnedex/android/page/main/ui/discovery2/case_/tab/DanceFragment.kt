/*
 * Shows a dance tab: once the view exists it builds a DanceViewProxy from an activity provider,
 * the root view and a category id, then destroys the proxy in onDestroy.
 */
package com.alnedex.android.page.main.ui.discovery2.case_.tab

import android.app.Activity
import android.os.Bundle

import com.alnedex.android.basics.ui.app.fragment.BasicsFragment
import com.alnedex.android.basics.ui.provider.ComponentProvider
import com.alnedex.android.page.main.R

import java.lang.ref.WeakReference

import org.slf4j.Logger
import org.slf4j.LoggerFactory

class DanceFragment(val cateId: Int): BasicsFragment() {

    constructor() : this(518)

    override var mLayoutId: Int = R.layout.fragment_case_dance

    private var danceViewProxy: DanceViewProxy? = null

    /**
     * Looks up the activity on every get through requireActivity, which throws while the fragment
     * is detached.
     */
    private val activityProvider = object : ComponentProvider<Activity> {
        override fun get(): Activity {
            return requireActivity()
        }
    }

    override fun onViewCreated() {
        // The "cid" argument wins, and cateId applies only when arguments is null; a bundle
        // lacking the key yields 0 from getInt.
        val cid = arguments?.getInt("cid") ?: cateId
        logger.info("=====onViewCreated cateId:${cateId} cid:${cid}")
        danceViewProxy = DanceViewProxy(WeakReference(activityProvider), WeakReference(mRootView), cid)
        danceViewProxy!!.onCreate()

    }

    override fun onStop() {
        super.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        logger.info("=====onDestroy cateId:${cateId}")
        danceViewProxy?.destroy()
    }

    companion object {
        private val logger: Logger = LoggerFactory.getLogger(DanceFragment::class.java)

        /**
         * cid goes into both the constructor and the arguments bundle, so onViewCreated sees the
         * same id either way.
         */
        fun newInstance(cid: Int): DanceFragment{
            val data = Bundle()
            data.putInt("cid",cid)
            val fragment = DanceFragment(cid)
            fragment.arguments = data
            return fragment
        }
    }

}
