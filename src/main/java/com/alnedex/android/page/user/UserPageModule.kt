package com.alnedex.android.page.user

import android.app.Activity
import android.content.Context

import com.alibaba.fastjson.JSON
import com.alnedex.android.basics.appcompat.util.ResourcesUtil
import com.alnedex.android.basics.service.app.thread.ThreadUtil
import com.alnedex.android.basics.service.callback.BaseStatefulCallBack
import com.alnedex.android.basics.service.callback.StatefulCallBack
import com.alnedex.android.basics.service.third.json.JsonMapUtil
import com.alnedex.android.basics.ui.tip.ToastActor
import com.alnedex.android.direct.service.bean.util.user.LoginUserInfoUtil
import com.alnedex.android.direct.service.event.MainViewEventService
import com.alnedex.android.direct.service.service.ServiceContext
import com.alnedex.android.direct.service.service.user.UserService
import com.alnedex.android.page.user.ui.login.CustomerServerActivity
import com.alnedex.android.page.user.ui.login.HostSettingActivity
import com.alnedex.android.page.user.ui.login.LoginActivity
import com.alnedex.android.page.user.ui.login.UVerifyLoginActivity
import com.alnedex.android.page.user.ui.login.UVerifyLoginHolder
import com.alnedex.android.page.user.ui.login.UVerifyLoginWorker
import com.alnedex.android.page.user.ui.login.UserAdviceActivity
import com.alnedex.android.page.user.ui.login.UserSettingActivity
import com.alnedex.android.page.user.ui.phone.bind.BindPhoneActivity
import com.alnedex.android.page.user.ui.spread.people.dashboard.PeopleSpreadDashboardActivity
import com.alnedex.android.page.user.ui.spread.people.list.PeopleSpreadListActivity
import com.alnedex.android.page.user.ui.vip.detail.VipDetailActivity
import com.alnedex.android.page.user.user.UserDraftActivity
import com.alnedex.android.page.user.user.UserWorkActivity
import com.alnedex.android.page.user.user.action.UserActionActivity
import com.alnedex.android.page.user.user.skin.UserSkinActivity
import com.brinotia.android.third.umeng.proxy.agent.UmengMobclickAgent
import com.callevex.android.library.report.ReportAgent
import com.callevex.android.library.router.RouterHolder

/**
 * Holds the user module's page routes and login handlers. Callers use it only through its
 * companion object.
 */
class UserPageModule {

    /**
     * Companion members need no instance: callers invoke install on the class, and loginWorker is
     * created once when the companion is first used.
     */
    companion object {

        /**
         * Maps each "/user/..." path, plus "/host/setting", to its activity in the shared router,
         * then hands the login worker to UVerifyLoginHolder. Calling it again re-registers the
         * same paths and worker. The context parameter is not read here.
         */
        fun install(context: Context) {
            // Two paths lead to two login screens: "/user/msglogin" opens LoginActivity, while
            // "/user/login" below opens UVerifyLoginActivity.
            RouterHolder.ROUTER.register("/user/msglogin", LoginActivity::class.java)
            RouterHolder.ROUTER.register("/user/login", UVerifyLoginActivity::class.java)//登录页面
            RouterHolder.ROUTER.register("/user/draft", UserDraftActivity::class.java)//草稿箱
            RouterHolder.ROUTER.register("/user/work", UserWorkActivity::class.java)//已发布作品
            RouterHolder.ROUTER.register("/user/action", UserActionActivity::class.java)//赞、踩、收藏
            RouterHolder.ROUTER.register("/user/skin", UserSkinActivity::class.java)//更换皮肤
            RouterHolder.ROUTER.register("/user/setting", UserSettingActivity::class.java)//账号设置
            RouterHolder.ROUTER.register("/user/contact", CustomerServerActivity::class.java)//联系客服
            RouterHolder.ROUTER.register("/user/advice", UserAdviceActivity::class.java)//意见反馈
            RouterHolder.ROUTER.register("/host/setting", HostSettingActivity::class.java)//换区设置
            RouterHolder.ROUTER.register("/user/vip/detail", VipDetailActivity::class.java)//会员详情
            RouterHolder.ROUTER.register("/user/bind/phone", BindPhoneActivity::class.java)//绑定手机号
            // These two spread pages, dashboard and list, carry no label comment; their paths
            // share the "/user/people/spread" prefix.
            RouterHolder.ROUTER.register("/user/people/spread/dashboard", PeopleSpreadDashboardActivity::class.java)
            RouterHolder.ROUTER.register("/user/people/spread/list", PeopleSpreadListActivity::class.java)
            // Registered after the routes, so any bind-phone navigation done by the worker finds
            // "/user/bind/phone" in the router.
            UVerifyLoginHolder.registerLoginWorker(loginWorker)
        }

        /**
         * Compile-time switch read only by the QQ and WeChat flows. False sends them straight to
         * debugLogin and the sign-in steps. True makes them check phone binding first.
         */
        const val FORCE_CHECK_PHONE=false
        /**
         * One shared worker for all three login kinds. Each method returns a new
         * BaseStatefulCallBack whose execute starts the service call. Results are handled inside
         * ThreadUtil.runOnUi, so success and failure reach the caller from that block.
         */
        private val loginWorker= object :UVerifyLoginWorker{
            // arg must be JSON object text, because it is parsed with fastjson before being passed
            // to qqLogin.
            override fun executeQQLogin(
                arg: String,
                activity: Activity
            ): StatefulCallBack<String> {
                return object : BaseStatefulCallBack<String>() {
                    /**
                     * Builds the service call, attaches both handlers, and only then calls
                     * execute. Nothing is sent until this callback's own execute runs.
                     */
                    override fun execute() {
                        ServiceContext.userThird().qqLogin(JSON.parseObject(arg))
                            .onSuccess {s->
                                ThreadUtil.runOnUi {
                                    // Because the flag is a constant, only one of these branches
                                    // is compiled in for a given build.
                                    if(FORCE_CHECK_PHONE){
                                        // A user returned by qqLogin without a bound phone is not
                                        // reported as signed in. Instead they are sent to the bind
                                        // page.
                                        if(LoginUserInfoUtil.doesUserBindPhone(s)){
                                            ReportAgent.loginSucess(activity)
                                            UmengMobclickAgent.onProfileSignIn(s.id.toString())
                                            MainViewEventService.postTabRequest("user")
                                            // Every success path hands the caller the same fixed
                                            // string "ok", not user data. The user object s is
                                            // used only for reporting and routing.
                                            invokeSuccessThisThread("ok")
                                        }else{
                                            //跳转到绑定手机页面
                                            RouterHolder.ROUTER.goWithParams(activity,"/user/bind/phone", JsonMapUtil.jsonMapOf(
                                                "user_info" to s
                                            ))
                                            // The bind branch still reports "ok" after starting
                                            // navigation. It skips ReportAgent, the Umeng sign-in
                                            // and the tab request, which run only for users who
                                            // already have a phone bound.
                                            invokeSuccessThisThread("ok")
                                        }
                                    }else{
                                        // The returned user goes to debugLogin before login is
                                        // reported. The Umeng profile sign-in then uses the user's
                                        // id as text.
                                        UserService.get().debugLogin(s)
                                        ReportAgent.loginSucess(activity)
                                        UmengMobclickAgent.onProfileSignIn(s.id.toString())
                                        MainViewEventService.postTabRequest("user")
                                        invokeSuccessThisThread("ok")
                                    }
                                }
                            }.onFail{code,message->
                                ThreadUtil.runOnUi {
                                    // Every failure shows the same localized retry message before
                                    // passing the service's code and message on to the caller.
                                    ToastActor.tip(
                                        activity,
                                        ResourcesUtil.getString(R.string.login_fail_please_retry)
                                    )
                                    invokeFailOnUiThread(code, message)
                                }
                            }.execute()
                    }
                }
            }

            // Unlike the QQ and WeChat methods, arg is passed to oneKeyLogin as a raw string
            // without JSON parsing. The result does not go through the phone-check flag or
            // debugLogin.
            override fun executeOneKeyLogin(arg: String, activity: Activity): StatefulCallBack<String> {
                return object : BaseStatefulCallBack<String>() {
                    override fun execute() {
                        // Runs through UserService rather than ServiceContext.userThird(). The
                        // success steps follow the same order as the third-party logins: report,
                        // Umeng sign-in, switch to the "user" tab, then "ok".
                        UserService.get().oneKeyLogin(arg)
                            .onSuccess {s->
                                ThreadUtil.runOnUi {
                                    ReportAgent.loginSucess(activity)
                                    UmengMobclickAgent.onProfileSignIn(s.id.toString())
                                    MainViewEventService.postTabRequest("user")
                                    invokeSuccessThisThread("ok")
                                }
                            }.onFail{code,message->
                                ThreadUtil.runOnUi {
                                    ToastActor.tip(
                                        activity,
                                        ResourcesUtil.getString(R.string.login_fail_please_retry)
                                    )
                                    // Failure handling matches the QQ and WeChat methods: a toast
                                    // first, then the code and message are forwarded.
                                    invokeFailOnUiThread(code, message)
                                }
                            }.execute()
                    }
                }
            }

            // Same steps as executeQQLogin, except that the parsed arg goes to wechatLogin.
            override fun executeWechatLogin(arg: String, activity: Activity): StatefulCallBack<String> {
                return object : BaseStatefulCallBack<String>() {
                    override fun execute() {
                        ServiceContext.userThird().wechatLogin(JSON.parseObject(arg))
                            .onSuccess {s->
                            ThreadUtil.runOnUi {
                                if(FORCE_CHECK_PHONE){
                                    if(LoginUserInfoUtil.doesUserBindPhone(s)){
                                        ReportAgent.loginSucess(activity)
                                        UmengMobclickAgent.onProfileSignIn(s.id.toString())
                                        MainViewEventService.postTabRequest("user")
                                        invokeSuccessThisThread("ok")
                                    }else{//跳转到绑定手机号呢
                                        // The whole user object s is passed under the "user_info"
                                        // key, so the bind page gets the logged-in account without
                                        // fetching it again.
                                        RouterHolder.ROUTER.goWithParams(activity,"/user/bind/phone", JsonMapUtil.jsonMapOf(
                                            "user_info" to s
                                        ))
                                        invokeSuccessThisThread("ok")
                                    }
                                }else{
                                    // With the flag off, WeChat users are logged in and signed in
                                    // whether or not a phone is bound.
                                    UserService.get().debugLogin(s)
                                    ReportAgent.loginSucess(activity)
                                    UmengMobclickAgent.onProfileSignIn(s.id.toString())
                                    MainViewEventService.postTabRequest("user")
                                    invokeSuccessThisThread("ok")
                                }
                            }
                        }.onFail{code,message->
                            ThreadUtil.runOnUi {
                                ToastActor.tip(
                                    activity,
                                    ResourcesUtil.getString(R.string.login_fail_please_retry)
                                )
                                // Failure is forwarded from inside the UI block, after the toast
                                // has been shown.
                                invokeFailOnUiThread(code, message)
                            }
                        }.execute()
                    }
                }
            }

        }
    }

}
