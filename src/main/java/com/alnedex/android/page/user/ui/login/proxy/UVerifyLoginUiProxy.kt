/*
 * Configures and shows the UMeng one-key login authorization page for an Activity and turns its
 * token results into event handler calls. onCreate inflates a custom other-login view with WeChat
 * and QQ buttons and creates the UmengUiProxy. pullLoginPage then registers that view and the page
 * style through configAuthPage, sets a token listener and requests a token. On success only code
 * 600000 passes a token on, while failures become either a show-page failure or a user cancel.
 * onCreate must come before pullLoginPage, because configLoginTokenPort reads the lateinit
 * otherLoginView.
 */
package com.alnedex.android.page.user.ui.login.proxy

import android.app.Activity
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import com.alnedex.android.basics.appcompat.util.ResourcesUtil
import com.alnedex.android.page.user.ui.login.proxy.event.UVerifyEventHandler
import com.alnedex.android.page.user.ui.login.proxy.umeng.UmengUiProxy
import com.alnedex.android.page.user.ui.login.proxy.util.config.BaseUIConfig
import com.callevex.android.library.R
import com.umeng.umverify.UMVerifyHelper
import com.umeng.umverify.listener.UMTokenResultListener
import com.umeng.umverify.model.UMTokenRet
import com.umeng.umverify.view.UMAuthRegisterViewConfig
import com.umeng.umverify.view.UMAuthUIConfig
import org.slf4j.LoggerFactory

/**
 * 一键登录 模块
 */
class UVerifyLoginUiProxy(
		private val activity: Activity,
		private val umVerifyHelper: UMVerifyHelper,
		private val uOtherLoginProxy: UOtherLoginProxy,
		private val eventHandler: UVerifyEventHandler,
) : BaseUIConfig(activity, umVerifyHelper) {
	companion object {
		private val logger = LoggerFactory.getLogger(UVerifyLoginUiProxy::class.java)

	}

	/**
	 * Inflated in initDynamicView and registered as the custom "switch_acc_tv" view each time the
	 * auth page is configured.
	 */
	private lateinit var otherLoginView: View
	private lateinit var umengUiProxy: UmengUiProxy


	fun onCreate() {
		initDynamicView()

		umengUiProxy = UmengUiProxy(umVerifyHelper, this)
	}

	/**
	 * 竖屏授权登录页
	 */
	private fun configLoginTokenPort() {
		// The custom interface callback for this registered view closes the login page.
		umVerifyHelper.addAuthRegistViewConfig("switch_acc_tv", UMAuthRegisterViewConfig.Builder()
				.setView(otherLoginView)
				.setRootViewId(0)
				.setCustomInterface {
					umVerifyHelper.quitLoginPage()
				}
				.build())
		// Uses an exact version match: SDK_INT 26 (Android O) gives SCREEN_ORIENTATION_BEHIND, and
		// any other level, such as 29, gives SENSOR_PORTRAIT.
		var mScreenOrientation = if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) ActivityInfo.SCREEN_ORIENTATION_BEHIND else ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT


		umVerifyHelper.setAuthUIConfig(UMAuthUIConfig.Builder()
				// 应用标志
				.setLogoHeight(ResourcesUtil.dp2px(34f))
				.setLogoWidth(ResourcesUtil.dp2px(34f))
				.setLogBtnText(ResourcesUtil.getString(R.string.current_phone_num_on_click_login))
				.setLogBtnTextSize(ResourcesUtil.dp2px(6F))                                                    // 登录按钮字号
				// 登录按钮背景
				.setLogBtnBackgroundPath("bg_umeng_btn_selector")
				// 一键登录弹框 "其他手机号码" 文字
				.setSwitchAccText(ResourcesUtil.getString(R.string.switch_phone_num))
				.setSwitchAccTextColor(Color.parseColor("#7766ff"))
				.setNavText("")
				.setNavReturnImgWidth(ResourcesUtil.dp2px(12F))
				.setNavReturnImgHeight(ResourcesUtil.dp2px(20F))
				.setNavColor(Color.parseColor("#1e1e2c"))
				.setSloganHidden(true)
				.setNumberColor(Color.WHITE)
				// 一键登录弹框 "运营商授权文字" 文字
				.setPrivacyBefore(ResourcesUtil.getString(R.string.verify_user_tip_register_to_login))
				.setAppPrivacyOne(ResourcesUtil.getString(R.string.user_aggreement), "https://h5detail.example/protocol.html")
				.setAppPrivacyColor(Color.WHITE, Color.parseColor("#7766ff"))
				.setPrivacyState(false)
				.setCheckboxHidden(true)
				.setStatusBarColor(Color.parseColor("#1e1e2c"))
				.setStatusBarUIFlag(1)
				.setLightColor(true)
				.setAuthPageActIn("in_activity", "out_activity")
				.setAuthPageActOut("in_activity", "out_activity")
				// 一键登录弹框 "运营商授权文字" 文字
				.setVendorPrivacyPrefix("《").setVendorPrivacySuffix("》")
				.setLogoImgPath("login_ic")
				.setScreenOrientation(mScreenOrientation)
				// 授权登录页面 背景
				.setPageBackgroundPath("bg_umeng_login")
				.create())
	}


	private fun initDynamicView() {
		// Inflated with a null parent, so the layout params set below are the only ones it carries
		// into the auth page.
		otherLoginView = LayoutInflater.from(activity).inflate(R.layout.layout_other_login_content2, null)
		val layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
		layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE)
		// Places the view horizontally centred at the bottom of its parent, with a 100 dp bottom
		// margin converted to pixels.
		layoutParams.setMargins(0, 0, 0, ResourcesUtil.dp2px(100F))
		otherLoginView.layoutParams = layoutParams

		otherLoginView.findViewById<ImageView>(R.id.um_wx_login_iv)?.setOnClickListener(object : View.OnClickListener {
			override fun onClick(v: View) {
				uOtherLoginProxy.onClickWX()
			}

		})

		// Unlike the WeChat button, a QQ click also hides the SDK loading indicator and leaves the
		// auth page.
		otherLoginView.findViewById<ImageView>(R.id.um_qq_login_iv)?.setOnClickListener(object : View.OnClickListener {
			override fun onClick(v: View) {
				uOtherLoginProxy.onClickQQ()
				umVerifyHelper.hideLoginLoading()
				umVerifyHelper.quitLoginPage()
			}
		})
	}

	override fun configAuthPage() {
		configLoginTokenPort()
	}


	/**
	 * 拉起授权登录页
	 */
	fun pullLoginPage() {
		// The page config and custom view are registered before the listener and token request, so
		// the page opens with them applied.
		configAuthPage()
		val listener: UMTokenResultListener = object : UMTokenResultListener {
			override fun onTokenSuccess(s: String) {
				try {
					val tokenRet = UMTokenRet.fromJson(s)
					if ("600001".equals(tokenRet.code)) {
						logger.info("唤起授权页成功：$s")
					}
					// Only this code forwards the token to the handler; every other success code,
					// including the one above, is just logged.
					if ("600000".equals(tokenRet.code)) {
						//加载完成
						logger.info("获取token成功：${tokenRet.code}")
						eventHandler.onOneKeyLoginGetToken(tokenRet.token)
					}
				} catch (e: Exception) {
					// A parse error on the success path is only printed, and the handler receives
					// no callback.
					e.printStackTrace()
				}
			}

			override fun onTokenFailed(s: String) {
				logger.info("获取token失败：$s")
				try {
					val tokenRet = UMTokenRet.fromJson(s)
					// A null parse result and code 700001 both count as the page failing to show;
					// any other failure code is treated as the user cancelling.
					if (tokenRet == null) {
						logger.info("获取token失败 tokenRet == null")
						eventHandler.onOneKeyLoginShowPageFail()
					} else if ("700001" == tokenRet.code) {
						logger.info("获取token失败 UMResultCode.CODE_ERROR_USER_SWITCH")
						eventHandler.onOneKeyLoginShowPageFail()
					} else {
						logger.info("获取token失败 tokenRet.code:${tokenRet.code}")
						eventHandler.onUserCancelLogin()
					}

				} catch (e: Exception) {
					e.printStackTrace()

					// A parse exception on the failure path is also reported as a show-page
					// failure, so every failure branch notifies the handler.
					eventHandler.onOneKeyLoginShowPageFail()
				}
			}
		}
		umVerifyHelper.setAuthListener(listener)
		// Passes 5000 as the timeout argument; the result arrives through the listener set just
		// above.
		umVerifyHelper.getLoginToken(activity, 5000)
	}


	fun releaseOneKeyPage() {
		// Delegates the release to UmengUiProxy, which exists only after onCreate has run.
		umengUiProxy.releaseUmPage()
	}


	fun onDestroy() {

	}


}
