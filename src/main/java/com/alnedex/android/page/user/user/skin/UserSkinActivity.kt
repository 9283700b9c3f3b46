/*
 * Shows the user's skin list screen. On creation it inflates the layout, wraps the empty view,
 * network-error hint and swipe-refresh layout in a stateful view proxy driven by a
 * SkeletonListProxy, and subscribes to the USER_PROPERTY_CHANGED_BONE_SKIN event so the list
 * reloads when it fires. The canceler from that subscription is held until onDestroy, which
 * unsubscribes. Icon lookups through IDefaultIconProvider go to the same list proxy.
 */
package com.alnedex.android.page.user.user.skin

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.cardview.widget.CardView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alnedex.android.basics.service.event.EventCanceler
import com.alnedex.android.basics.service.event.EventListener
import com.alnedex.android.basics.service.event.EventService
import com.alnedex.android.basics.ui.app.AppCommonActivity
import com.alnedex.android.page.user.R
import com.alnedex.android.page.user.user.proxy.ActivityStatefulViewProxy
import com.alnedex.android.page.user.user.proxy.IDefaultIconProvider
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class UserSkinActivity : AppCommonActivity(), IDefaultIconProvider {
    companion object {
        var logger: Logger = LoggerFactory.getLogger(UserSkinActivity::class.java)


    }

    override fun getStatusBarPlaceHolderView(): View {
        return findViewById(R.id.status_bar_place_holder)
    }

    /**
     * Assigned in initView. getIcon and the event callback both read it, so neither may run before
     * onCreate.
     */
    private lateinit var mSkeletonListProxy: SkeletonListProxy
    private lateinit var mEventCancel: EventCanceler
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_skin)
        initView()
    }

    fun initView() {
        // skeleton 列表
        mSkeletonListProxy = SkeletonListProxy(
            ActivityStatefulViewProxy(
                this,
                findViewById(R.id.empty_view),
                findViewById<LinearLayout>(R.id.net_exception_hint),
                findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)
            )
        )
        mSkeletonListProxy.onCreate(this)

        // Registration comes after the proxy is built because the listener reloads through
        // mSkeletonListProxy. The name and arg it receives are ignored.
        mEventCancel = EventService.register("USER_PROPERTY_CHANGED_BONE_SKIN", object : EventListener{
            override fun onEvent(name: String, arg: String) {
                mSkeletonListProxy.loadSkeletonList()
            }
        })

        val actionBar = findViewById<CardView>(R.id.action_bar)
        actionBar.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })

    }

    override fun onDestroy() {
        super.onDestroy()
        // Unsubscribes so the listener, which captures this activity, stops triggering reloads
        // after destroy.
        mEventCancel.cancel()
    }

    override fun getIcon(id: String): String {
        return mSkeletonListProxy.getDefaultIcon(id)
    }

    override fun isDarkStatusBar(): Boolean {
        return true
    }

}
