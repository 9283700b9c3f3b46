/*
 * Hosts a ThreeDimenPropFragment on a full-screen page. onCreate inflates the layout, reads a
 * numeric category from the intent and passes it to the fragment. It also registers a finish
 * handler under an event key, and onDestroy releases that key.
 */
package com.alnedex.android.page.main.ui.material.prop

import android.os.Bundle
import android.view.View
import com.alnedex.android.basics.ui.app.AppCommonActivity
import com.brinotia.pieces.R
import com.callevex.android.inner.SessionLogRegistry
import com.callevex.android.inner.ThreeDimenPropFragment

class ThreeDimenProActivity : AppCommonActivity() {

    /**
     * Resolved on first access, so it must not be read before setContentView in onCreate has
     * inflated the layout.
     */
    private val statusBarPlaceHolder by lazy { findViewById<View>(R.id.status_bar_place_holder) }

    override fun getStatusBarPlaceHolderView(): View {
        return statusBarPlaceHolder
    }
    override fun isDarkStatusBar() = false

    private val backButton by lazy {
        findViewById<View>(R.id.back_btn)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val contentViewId = R.layout.activity_three_dimen_prop
        setContentView(contentViewId)

        // 从intent中取出category，缺省为2
        var category = intent.getStringExtra("ROUTE_PARAM")?.toInt() ?: 2

        // 添加fragment
        val fragment = ThreeDimenPropFragment()
        // The category comes from the ROUTE_PARAM extra via toInt: a missing extra gives 2, "5"
        // gives 5, and a non-numeric string throws NumberFormatException before the fragment is
        // added.
        fragment.arguments = Bundle().apply {
            putBoolean("fromActivity", true)
            putInt("category", category)
        }
        // commit is asynchronous, so the fragment attaches to fragment_container after onCreate
        // returns.
        supportFragmentManager.beginTransaction()
            .add(R.id.fragment_container, fragment)
            .show(fragment)
            .commit()

        backButton.setOnClickListener { finish() }

        // 注册finishActivity事件
        SessionLogRegistry.register(EVENT_FINISH_ACTIVITY) {
            finish()
        }
    }

    /**
     * Releases the same EVENT_FINISH_ACTIVITY key registered in onCreate, pairing the registration
     * with this activity's lifetime.
     */
    override fun onDestroy() {
        super.onDestroy()
        // 注销finishActivity事件
        SessionLogRegistry.release(EVENT_FINISH_ACTIVITY)
    }

    companion object {
        private const val EVENT_FINISH_ACTIVITY = "event_finish"
    }
}
