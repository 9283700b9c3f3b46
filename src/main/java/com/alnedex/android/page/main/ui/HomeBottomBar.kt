/*
 * Hosts a Compose bottom bar whose selected tab and discovery visibility are kept in two Compose
 * states that BottomBarContent reads, and every click comes back through selectTab. selectTab
 * plays a click sound, then stores the id both in the shared companion field and in the local
 * state. It then routes the id. Home and unlisted ids go to the listener's onTabClick, square and
 * work switch fragments on the host DirectorMainActivity, and user either switches fragments or,
 * when logged out, restores the earlier tab and opens the login route. The listener must be a
 * MainBottomBarListener whose host is a DirectorMainActivity, because both are cast. A new
 * MediaPlayer is made for each click and released on completion, error or detach.
 */
package com.alnedex.android.page.main.ui

import android.content.Context
import android.content.res.AssetFileDescriptor
import android.media.MediaPlayer
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.compose.runtime.mutableStateOf
import com.alnedex.android.page.main.DirectorMainActivity
import com.brinotia.pieces.R
import com.callevex.android.inner.BottomBarContent
import com.callevex.android.inner.MainBottomBarListener
import com.callevex.android.inner.OnBottomBarClickListener
import com.callevex.android.inner.ReportConfigHolder
import com.callevex.android.inner.ReportLogger
import com.callevex.android.inner.VectorUtils
import java.io.IOException
import kotlin.math.abs
import org.slf4j.LoggerFactory

/**
 * 首页底部导航栏。
 *
 * 外部通过 [setDiscoveryVisible] 控制发现项是否可见；不可见时忽略作品 Tab 的点击。
 */
class HomeBottomBar(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

    companion object {
        private val logger = LoggerFactory.getLogger(HomeBottomBar::class.java)

        /**
         * Lives in the companion, so it is shared by every instance, and a newly built bar opens
         * on the tab last chosen in any instance; it starts on home.
         */
        var lastSelectedId = R.id.bottombar_home_iv
    }

    var onBottomBarClickListener: OnBottomBarClickListener? = null

    /**
     * lastSelectedId is read only once, at construction; later changes to it do not move this bar.
     */
    private val _selectedState = mutableStateOf(lastSelectedId)

    private var selectedState: Int
        get() = _selectedState.value
        set(value) {
            _selectedState.value = value
        }

    /**
     * Starts true, so the work tab stays clickable until setDiscoveryVisible(false) is called.
     */
    private val _discoveryVisibleState = mutableStateOf(true)

    private var discoveryVisibleState: Boolean
        get() = _discoveryVisibleState.value
        set(value) {
            _discoveryVisibleState.value = value
        }


    override fun onFinishInflate() {
        super.onFinishInflate()
        // 外层 FrameLayout 只负责承载 Compose 内容与内边距 padding 12/6/12/8。
        setPadding(
            dpToPx(12),
            dpToPx(6),
            dpToPx(12),
            dpToPx(8)
        )
        // The content lambda reads both state properties, so changing either one recomposes the
        // bar; tab clicks are fed back into selectTab.
        addView(
            VectorUtils.createComposeView(context, {
                BottomBarContent(selectedState, discoveryVisibleState) { id -> selectTab(id) }
            }),
            LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        )

    }

    /** 控制发现项是否可见。 */
    fun setDiscoveryVisible(visible: Boolean) {
        discoveryVisibleState = visible
    }

    private fun dpToPx(dp: Int): Int {
        // The result is truncated, not rounded: at density 2.75, 12 dp gives 33.0 px and 6 dp
        // gives 16.5 px, which becomes 16 px.
        return (dp * resources.displayMetrics.density).toInt()
    }

    fun selectTab(id: Int) {
        // 发现项不可见时忽略作品 Tab 的点击。
        if (id == R.id.bottombar_work_iv && !discoveryVisibleState) return
        // 切换 Tab 时播放点击音效
        playMp3("tab.m4a")
        // Selection is updated before routing, so the tab is highlighted even when no listener is
        // set.
        lastSelectedId = id
        selectedState = id
        when (id) {
            R.id.bottombar_home_iv -> (onBottomBarClickListener as MainBottomBarListener?)?.onTabClick(id)
            R.id.bottombar_square_iv -> {
                val listener = onBottomBarClickListener as MainBottomBarListener?
                if (listener != null) {
                    DirectorMainActivity.logger.info("clickMaterial")
                    val mainActivity = listener.host as DirectorMainActivity
                    // pendingFlag keeps the last tab that really switched fragments; the user
                    // branch rolls back to it when login is needed.
                    mainActivity.pendingFlag = id
                    mainActivity.changeFragment(id, mainActivity.supportFragmentManager.beginTransaction())
                }
            }

            R.id.bottombar_work_iv -> {
                val listener = onBottomBarClickListener as MainBottomBarListener?
                if (listener != null) {
                    DirectorMainActivity.logger.info("clickWork")
                    val mainActivity = listener.host as DirectorMainActivity
                    mainActivity.pendingFlag = id
                    mainActivity.changeFragment(id, mainActivity.supportFragmentManager.beginTransaction())
                }
            }

            R.id.bottombar_user_iv -> {
                val listener = onBottomBarClickListener as MainBottomBarListener?
                if (listener != null) {
                    val mainActivity = listener.host as DirectorMainActivity
                    DirectorMainActivity.logger.info("clickUser")

                    // mainActivity.lastTimestamp throttles the login redirect, so only taps at
                    // least 350 ms after the previous redirect navigate again.
                    val current = System.currentTimeMillis()
                    val isLogin = ReportLogger.getInstance().isLoggedIn()
                    val intervalTime = abs(current - mainActivity.lastTimestamp)
                    // When logged out, the highlight goes back to pendingFlag right away. For
                    // example, tapping user while on square leaves square selected.
                    if (!isLogin) {
                        lastSelectedId = mainActivity.pendingFlag
                        selectedState = mainActivity.pendingFlag
                    }
                    // Taps at 1000 ms and 1200 ms give an interval of 200, so the second tap only
                    // reverts the selection and does not navigate again.
                    if (!isLogin && intervalTime >= 350) {
                        mainActivity.lastTimestamp = current
                        ReportConfigHolder.routeNavigator.navigate(mainActivity, "/user/login")
                        // After 300 ms the fragment for pendingFlag is applied again on the bar
                        // found by R.id.bottom_bar in the activity.
                        mainActivity.findViewById<HomeBottomBar>(R.id.bottom_bar).postDelayed({
                            mainActivity.changeFragment(
                                mainActivity.pendingFlag,
                                mainActivity.supportFragmentManager.beginTransaction()
                            )
                        }, 300)
                    } else if (isLogin) {
                        // Only a logged-in user tap records user as the shown tab.
                        mainActivity.pendingFlag = id
                        mainActivity.changeFragment(id, mainActivity.supportFragmentManager.beginTransaction())
                    }
                }
            }

            else -> (onBottomBarClickListener as MainBottomBarListener?)?.onTabClick(id)
        }


    }

    // 点击音效播放器
    private var mediaPlayer: MediaPlayer? = null

    /**
     * Any earlier player is released first, so a fast second click cuts off the first sound. Only
     * IOException is caught here.
     */
    private fun playMp3(path: String) {
        var afd: AssetFileDescriptor? = null
        try {
            mediaPlayer?.release()
            val descriptor = resources.assets.openFd(path)
            afd = descriptor
            val player = MediaPlayer()
            mediaPlayer = player
            player.setDataSource(descriptor.fileDescriptor, descriptor.startOffset, descriptor.length)
            // The descriptor can be closed once setDataSource returns; afd is cleared so the catch
            // block does not close it a second time.
            descriptor.close()
            afd = null
            player.setOnCompletionListener {
                it.release()
                mediaPlayer = null
            }
            // On a playback error the player frees itself and clears the field, as it also does on
            // completion.
            player.setOnErrorListener { mp, _, _ ->
                mp.release()
                mediaPlayer = null
                false
            }
            player.prepare()
            player.start()
        } catch (e: IOException) {
            mediaPlayer?.release()
            mediaPlayer = null
            afd?.close()
            logger.error("playMp3 failed", e)
        }
    }

    /**
     * Releases any sound still playing so the player does not outlive the view.
     */
    override fun onDetachedFromWindow() {
        mediaPlayer?.release()
        mediaPlayer = null
        super.onDetachedFromWindow()
    }


}
