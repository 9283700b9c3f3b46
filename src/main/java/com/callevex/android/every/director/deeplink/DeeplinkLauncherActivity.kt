/*
 * Routes an incoming link intent to the next page, choosing by the main page's recorded state: a
 * created main page receives the link's uri and extras directly, and otherwise the launcher
 * receives them. This activity finishes once either page has been started.
 */
package com.callevex.android.every.director.deeplink

import android.content.Intent
import android.os.Bundle
import com.alnedex.android.basics.ui.app.FullScreenActivity
import com.alnedex.android.page.main.DirectorMainActivity
import com.brinotia.android.ui.state.PageState
import com.brinotia.android.ui.state.PageStateService
import com.syneren.android.page.launcher.ui.LauncherActivity

class DeeplinkLauncherActivity : FullScreenActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 主页已创建则回到主页，否则走启动页
        when (PageStateService.get()
            .queryState(DirectorMainActivity::class.java.name)) {
            // Only CREATE counts as an existing main page; any other state falls to the launcher
            // branch.
            PageState.CREATE ->
                Intent(this@DeeplinkLauncherActivity, DirectorMainActivity::class.java).apply {
                    addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT)
                    // The link's uri and extras go on to the main page, whose LaunchIntentHandler opens its route.
                    data = this@DeeplinkLauncherActivity.intent.data
                    putExtras(this@DeeplinkLauncherActivity.intent)
                    startActivity(this)
                }
            else ->
                Intent(this@DeeplinkLauncherActivity, LauncherActivity::class.java).apply {
                    addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT)
                    // The launcher opens the link's route once it has reached the main page.
                    data = this@DeeplinkLauncherActivity.intent.data
                    putExtras(this@DeeplinkLauncherActivity.intent)
                    startActivity(this)
                }
        }
        // Runs after either branch has started its page, so this activity closes whichever route
        // was taken.
        finish()
    }
}
