/*
 * Hosts the home tab's hero renderer. onViewCreated builds a LiteEngineProxy, shows its
 * controller's surfaceView in a ComposeView and attaches a HomeRoleLoader to it. After that,
 * lifecycle and tab-visibility callbacks switch the proxy's isVisible flag: they call load when
 * the tab shows and release when it is paused or hidden. onDestroyView drops the loader and the
 * coroutine scope. Each callback does nothing until onViewCreated has set homeHeroProxy.
 */
package com.callevex.android.inner

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.viewinterop.AndroidView
import com.brinotia.pieces.R
import java.util.ArrayList
import kotlinx.coroutines.isActive
import org.slf4j.LoggerFactory

/**
 * 首页 tab fragment
 *
 */
class HomeTabFragment : BaseTrackedFragment() {
  companion object {
    private val LOGGER = LoggerFactory.getLogger(HomeTabFragment::class.java)
    var maxSize = 0x100
    var list = ArrayList<Int>()
  }
  private var homeHeroProxy: LiteEngineProxy? = null

  override var mLayoutId = R.layout.fragment_work_tab

  override fun onDestroyView() {
    // Clearing coroutineScope before super turns the state callback's coroutineScope?.run into a
    // no-op for any state reported later.
    homeHeroProxy?.apply {
      isVisible = false
      homeRoleLoader?.release()
      homeRoleLoader = null
      coroutineScope = null
    }
    super.onDestroyView()
  }

  override fun onPause() {
    super.onPause()
    homeHeroProxy?.run {
      isVisible = false
      homeRoleLoader?.apply {
        if (!destroyed) {
          HomeRoleLoader.logger.info("release home role renderer on invisible")
          homeRoleLoader?.release()
        }
      }
    }
  }

  override fun onResume() {
    super.onResume()
    // Loading also requires isFragmentVisible, so a resume while the tab is hidden leaves the
    // renderer released.
    if (homeHeroProxy != null && isFragmentVisible()) {
      homeHeroProxy?.apply {
        isVisible = true
        homeRoleLoader?.load()
      }
    }
  }

  override fun onViewCreated() {
    homeHeroProxy = LiteEngineProxy(requireActivity())
    mRootView.findViewById<ComposeView>(R.id.home_compose_view).apply {
      // The composition is disposed when the view tree's lifecycle owner is destroyed, not when
      // the view detaches.
      setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
      homeHeroProxy?.run {
        // The surface is passed as a lambda, so the loader reads controller.surfaceView when it
        // needs it. The state callback logs only while coroutineScope is set and active.
        homeRoleLoader = HomeRoleLoader(activity, { controller.surfaceView }, { state ->
          coroutineScope?.run {
            if (isActive) {
              LOGGER.info("home role state:$state")
            }
          }
          Unit
        })
        setContent {
          AndroidView(factory = { controller.surfaceView }, modifier = Modifier.fillMaxSize())
        }
      }
      homeHeroProxy?.apply {
        isVisible = true
        homeRoleLoader?.load()
      }
    }
  }

  override fun onVisibilityChanged(visibility: Int) {
    super.onVisibilityChanged(visibility)
    LOGGER.info("onVisibilityChanged visibility:$visibility isViewCreated():${isViewCreated()}")
    // Ignored before the view is created. Otherwise it does what onResume does when shown and what
    // onPause does when hidden.
    if (isViewCreated() && null != homeHeroProxy) {
      if (isFragmentVisible(visibility)) {
        homeHeroProxy?.apply {
          isVisible = true
          homeRoleLoader?.load()
        }
      } else {
        homeHeroProxy?.apply {
          isVisible = false
          homeRoleLoader?.apply {
            if (!destroyed) {
              HomeRoleLoader.logger.info("release home role renderer on invisible")
              homeRoleLoader?.release()
            }
          }
        }
      }
    }
  }
}
