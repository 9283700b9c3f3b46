/*
 * Wires together the one-key phone login pieces for a host Activity. onCreate builds the event
 * handler, the other-login proxy, the UMVerifyHelper from UVerifySdkValidProxy and the UI proxy,
 * then hands the helper and UI proxy to the handler. checkEnv runs the SDK environment check and
 * reports the result to the handler on the UI thread. Activity results either count as a failed
 * login page or are forwarded to the QQ and UMeng login agents. onCreate must run before checkEnv,
 * onDestroy or onActivityResult, because those read lateinit fields that it sets.
 */
package com.alnedex.android.page.user.ui.login.proxy

import android.app.Activity
import android.content.Intent
import com.alnedex.android.basics.service.app.thread.ThreadUtil
import com.alnedex.android.page.user.ui.login.proxy.event.UVerifyEventHandler
import com.brinotia.android.third.umeng.proxy.agent.QQLoginManager
import com.brinotia.android.third.umeng.proxy.agent.UMengLoginAgent
import com.umeng.umverify.UMVerifyHelper
import org.slf4j.LoggerFactory

class UVerifyLoginProxy(private val hostActivity: Activity) {

	companion object {
		private val logger = LoggerFactory.getLogger(UVerifyLoginProxy::class.java)

	}

	private lateinit var eventHandler: UVerifyEventHandler
	lateinit var mUiProxy: UVerifyLoginUiProxy

	private lateinit var mUOtherLoginProxy: UOtherLoginProxy
	private lateinit var mPhoneNumberAuthHelper: UMVerifyHelper
	private lateinit var sdkValidProxy: UVerifySdkValidProxy


	fun onCreate() {
		eventHandler = UVerifyEventHandler(hostActivity)
		eventHandler.onCreate()

		mUOtherLoginProxy = UOtherLoginProxy(hostActivity, eventHandler)
		mUOtherLoginProxy.onCreate()

		sdkValidProxy = UVerifySdkValidProxy(hostActivity)
		mPhoneNumberAuthHelper = sdkValidProxy.onCreateUMVerifyHelper()

		mUiProxy = UVerifyLoginUiProxy(hostActivity, mPhoneNumberAuthHelper, mUOtherLoginProxy, eventHandler)
		mUiProxy.onCreate()
		// Called last so the handler receives a helper and a UI proxy that already exist.
		eventHandler.onCmptReady(mPhoneNumberAuthHelper, mUiProxy)
	}

	fun checkEnv() {
		sdkValidProxy.checkEnv()
				.onSuccess {
					// Both outcomes are posted to the UI thread, so the handler's reactions run
					// there whichever thread delivers the callback.
					ThreadUtil.runOnUi {
						eventHandler.onSdkInitSuccess()
					}
				}
				.onFail { code, message ->
					ThreadUtil.runOnUi {
						eventHandler.onEnvCheckFail(code, message)
					}
				}
				.execute()
	}


	fun onDestroy() {
		mUiProxy.onDestroy()
	}


	fun onActivityResult(
			requestCode: Int,
			resultCode: Int,
			data: Intent?,
	) {
		logger.info("onActivityResult requestCode:${requestCode}, resultCode:${resultCode}, data:${data}")
		// 授权页返回时没有数据，视为一键登录页拉起失败
		if (11101 == requestCode && null == data) {
			eventHandler.onOneKeyLoginShowPageFail()
			hostActivity.finish()
			// Returning here skips the QQ and UMeng forwarding below, since the activity is
			// already finishing.
			return
		}

		QQLoginManager.onActivityResultData(requestCode, resultCode, data);
		UMengLoginAgent.onActivityResult(hostActivity, requestCode, resultCode, data)
	}


}
