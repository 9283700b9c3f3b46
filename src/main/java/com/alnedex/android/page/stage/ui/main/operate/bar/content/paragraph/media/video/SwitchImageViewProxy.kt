/*
 * Puts a toggle view behind login and VIP checks and, when both pass, flips an open or closed
 * state, tells the listener and rotates the image between 0 and 180 degrees. onCreate installs the
 * click handler, and onDestroy cancels any running rotation. performClick goes through the same
 * handler and the same checks. rotateNow holds the latest animated angle, so a toggle during an
 * animation turns back from wherever the image is.
 */
package com.alnedex.android.page.stage.ui.main.operate.bar.content.paragraph.media.video

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.view.View
import android.widget.ImageView
import com.alnedex.android.basics.appcompat.context.ContextHolder
import com.alnedex.android.direct.service.service.user.UserService
import com.brinotia.android.direct.ui.dialog.vip.VipDialogV2Util
import com.callevex.android.library.report.ReportAgent
import com.callevex.android.library.router.RouterHolder
import org.slf4j.LoggerFactory

// 外部代理类，处理切换按钮的点击事件
class SwitchImageViewProxy(
    private val hostActivity: Activity,
    private val clickView: View,
    private val imageView: ImageView,
    private val listener: SwitchImageListener,
) {
    companion object {
        private val logger = LoggerFactory.getLogger(SwitchImageViewProxy::class.java)
    }

    // 是否是打开状态
    private var open = false //  默认为不打开

    // 最后一次旋转动画
    private var lastAnim: ValueAnimator? = null

    // 当前选装角度
    private var rotateNow = 0f

    // 手动点击，效果类似于用户点击了一样
    public fun performClick() {
        // Runs the handler set in onCreate, so before onCreate it triggers no checks.
        clickView.performClick()
    }

    // 对外开放接口
    fun onCreate() {
        // Only the flag is reset; rotateNow and the image's rotation keep their values.
        open = false

        clickView.setOnClickListener {
            // 点击了切换为高级视频像素的事件

            // 需要判断有无登录
            ReportAgent.CLICK_PIXEL_RESOLUTION(ContextHolder.appContext)

            // A user who is not logged in goes to the login route, and the state stays unchanged.
            if (!UserService.get().isLogin()) {
                // 如果没有登录，开始进行登录
                RouterHolder.ROUTER.go(hostActivity, "/user/login")
                return@setOnClickListener
            }

            if (!UserService.get().isValidVip()) {
                // 如果不是vip用户，不让点击。
                it.isEnabled = false
                VipDialogV2Util.showVipDialog(hostActivity)
                it.isEnabled = true
                return@setOnClickListener
            }

            // Reached only by a logged-in user with a valid VIP.
            changeOpenState()
        }
    }

    public fun onDestroy() {
        // Stops rotation updates from reaching the image after teardown.
        lastAnim?.cancel()
        lastAnim = null
    }

    /**
     * Called directly, this skips the login and VIP checks.
     */
    fun changeOpenState() {
        // 最后一次动画，终结了再说
        lastAnim?.cancel()

        // The listener hears the new state before the animation starts.
        if (open) {
            // 处于打开状态，需要转换为关闭状态
            open = false

            listener.onOpenChange(open)

            // Starting from rotateNow rather than 180 means closing mid-opening turns back from
            // the current angle, for example from 90 to 0.
            val rotateAnim = ObjectAnimator.ofFloat(rotateNow, 0f)
            rotateAnim.addUpdateListener {
                // Values that are not Float are ignored.
                val rotate = it.animatedValue as? Float
                if (rotate != null) {
                    imageView.rotation = rotate
                    rotateNow = rotate
                    logger.info("changeOpenState open:${open}, rotateNow:${rotateNow}")
                }
            }
            rotateAnim.start()
            // Stored so the next toggle or onDestroy can cancel it.
            lastAnim = rotateAnim
        } else {
            // 处于关闭状态，需要转换为打开状态
            open = true

            // 告知外部我打开了~~~
            listener.onOpenChange(open)

            val rotateAnim = ObjectAnimator.ofFloat(rotateNow, 180f)
            rotateAnim.addUpdateListener {
                val rotate = it.animatedValue as? Float
                if (rotate != null) {
                    imageView.rotation = rotate
                    rotateNow = rotate
                    logger.info("changeOpenState open:${open}, rotateNow:${rotateNow}")
                }
            }
            rotateAnim.start()
            lastAnim = rotateAnim
        }
    }
}
