package com.callevex.android.inner

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.brinotia.pieces.template.player.three.dimen.ui.player.base.Pieces3DSurfaceView
import kotlinx.coroutines.CoroutineScope

/**
 * The home tab's 3D hero: the surface the role renders on, the loader that fills it, and whether
 * the tab is showing. HomeTabFragment drops coroutineScope when its view goes, so late loader
 * callbacks do nothing.
 */
class LiteEngineProxy(val activity: FragmentActivity) {

    /** Holds the 3D view the home role is drawn into. */
    class EngineController(activity: FragmentActivity) {
        val surfaceView = Pieces3DSurfaceView(activity)
    }

    val controller = EngineController(activity)
    var isVisible = false
    var homeRoleLoader: HomeRoleLoader? = null
    var coroutineScope: CoroutineScope? = activity.lifecycleScope
}
