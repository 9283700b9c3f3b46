/*
 * Hosts one "watch more" list, chosen from the route parameters in the intent, under a title bar
 * with a back button. A positive Int "id" loads a DanceFragment for that id. Any other Int loads a
 * LessonMoreFragment for the "type" parameter.
 */
package com.alnedex.android.page.main.ui.discovery3.more

import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.TextView

import com.alnedex.android.basics.ui.app.AppCommonActivity
import com.alnedex.android.page.main.R
import com.alnedex.android.page.main.ui.discovery2.case_.tab.DanceFragment
import com.callevex.android.library.router.RouteHelpUtil

import org.slf4j.LoggerFactory

class WatchMoreActivity : AppCommonActivity() {

    companion object {
        private val logger = LoggerFactory.getLogger(WatchMoreActivity::class.java)
    }

    override fun isDarkStatusBar(): Boolean {
        return false
    }

    override fun getStatusBarPlaceHolderView(): View {
        return findViewById(R.id.status_bar_place_holder)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_watch_more)
        val data: Map<String, Any?> = RouteHelpUtil.getRouteMapParam(intent)
        // Everything in this block, including the title and the back button, runs only when the
        // route carries a non-null "id". An id that is not an Int adds no fragment, but the title
        // and the back button are still set.
        data["id"]?.apply {
            val transaction = supportFragmentManager.beginTransaction()
           if(this is Int){
               logger.info(" scenera id:$this")
               val fragment = if(this > 0){
                   DanceFragment.newInstance(this)
               }else {
                    // Here "type" must be present and must be an Int, since the cast throws
                    // otherwise.
                    LessonMoreFragment.newInstance(data["type"] as Int)
               }
               transaction.add(R.id.watch_more_container, fragment)
               transaction.show(fragment)
               transaction.commit()
           }
            // 设置标题
            findViewById<TextView>(R.id.watch_more_title_tv).text = (data["title"]?.toString() ?: "")
            findViewById<ImageButton>(R.id.watch_more_back_btn).setOnClickListener {
                finish()
            }
        }
    }
}
