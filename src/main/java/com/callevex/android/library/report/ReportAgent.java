/*
 * Turns user actions across the app into analytics events. Each public static method sends one
 * fixed event id, and some also send a small String-to-String parameter map. There are two
 * senders. Methods that take a Context mostly pass it straight to StatisticsRouter. Every
 * ReportSdk call instead gets its Context from AppContextProvider, and two no-argument methods
 * pair that provided Context with StatisticsRouter.onEventObject. The only mutable state is the
 * start time in sBoardComeInTime, so boardComeIn has to run before boardLeave for a time-spent
 * event to be sent. None of the methods returns a value or reports whether sending worked.
 */
package com.callevex.android.library.report;

import android.content.Context;
import android.util.Log;

import com.callevex.android.inner.AppContextProvider;
import com.callevex.android.inner.ReportSdk;
import com.callevex.android.inner.StatisticsRouter;

import java.util.HashMap;
import java.util.Map;

/**
 * 统计工具类
 */

public class ReportAgent {

    /**
     * Log tag used by the four material and resolution methods that write an info line to the
     * Android log before they send their event.
     */
    private static String TAG = "ReportAgent";
    /**
     * 账号活跃
     */
    private static final String LOGINED_ACTIVE = "103";
    /**
     * 发现页活跃
     */
    private static final String DISCOVERY_ACTIVE = "201";
    /**
     * 原创页活跃
     */
    private static final String ORIGINAL_ACTIVE = "200";
    /**
     * MINE页活跃
     */
    private static final String MINE_ACTIVE = "202";
    /**
     * 画布页活跃
     */
    private static final String CANVAS_ACTIVE = "203";
    /**
     * 原创页点击
     */
    private static final String ORIGINAL_CLICK = "204";
    /**
     * 从视频点击适配
     */
    private static final String ADAPT_CLICK_FROM_VIDEO = "205";
    /**
     * 从原创页点击适配
     */
    private static final String ADAPT_CLICK_FROM_ORIGINAL = "206";
    /**
     * 发现作品点击
     */
    private static final String DISCOVERY_WORKS_CLICK = "207";
    /**
     * 原创作品点击
     */
    private static final String ORIGINAL_WORKS_CLICK = "208";
    /**
     * 分享点击
     */
    private static final String SHARE_CLICK = "209";
    /**
     * 限时点赞视频页点击关闭
     */
    private static final String CLOSE_BETA_CLICK_FROM_VIDEO = "210";
    /**
     * 限时点赞弹框页点击关闭
     */
    private static final String CLOSE_BETA_CLICK_FROM_DIALOG = "211";
    /**
     * 我的页面点击关闭邀请好友弹框
     */
    private static final String CLOSE_BETA_CLICK_FROM_USER = "212";
    /**
     * 限时点赞弹框曝光PV
     */
    private static final String CLOSE_BETA_IMP_FROM_DIALOG = "213";
    /**
     * 编辑页点击本地草稿
     */
    private static final String CREATE_WORK_GEN_DRAFT = "214";
    /**
     * 触发保存草稿后使用创作时长
     */
    private static final String CREATE_DRAFT_DURATION_TIME = "215";
    /**
     * 作品播放打点
     */
    private static final String WORK_PLAY_CLICK = "216";
    /**
     * 作品播放完成打点
     */
    private static final String WORK_PLAY_COMPLETE = "217";
    /**
     * 赞
     */
    private static final String INTERACTION_UP_CLICK = "218";
    /**
     * 踩
     */
    private static final String INTERACTION_BOO_CLICK = "219";
    /**
     * 播放本地作品
     */
    private static final String LOCAL_VIDEO_PLAY = "220";
    /**
     * 播放本地视频分享tiktalk按钮点击PV
     */
    private static final String LOCAL_TIKTALK_SHARE = "221";
    /**
     * 播放本地视频分享微信好友按钮点击PV
     */
    private static final String LOCAL_WECHAT_SHARE = "222";
    /**
     * 播放本地视频分享QQ好友按钮点击PV
     */
    private static final String LOCAL_QQ_SHARE = "223";
    /**
     * 点击剧场制作
     */
    private static final String DRAMA_CLICK = "101";
    /**
     * 登录成功
     */
    private static final String LOGIN_SUCESS = "102";
    /**
     * 点击剧本投稿
     */
    private static final String CREATE_CLICK = "104";
    /**
     * 使用克隆声音模型
     */
    private static final String PLAY_SOUND_CLICK = "105";
    /**
     * 动态语音投稿
     */
    private static final String DUBBING_SUBMIT_CLICK = "106";
    /**
     * 进入动态语音草稿箱
     */
    private static final String DUBBING_DRAFT_CLICK = "107";
    /**
     * 音量值
     */
    private static final String VOLUME_CLICK = "108";
    /**
     * FMOD使用
     */
    private static final String FMOD_SOUND_CLICK = "109";
    /**
     * 点击剧本投稿
     */
    private static final String CLICK_DRAMA_SUBMIT = "300";
    /**
     * 点击上传台词
     */
    private static final String SHOW_ADD_AUDIO = "301";
    /**
     * 点击提交音频
     */
    private static final String SHOW_ADD_AUDIO_SURE = "302";
    /**
     * 点击取消音频
     */
    private static final String SHOW_ADD_AUDIO_CANCEL = "303";
    /**
     * 点击人物动作
     */
    private static final String CLICK_ROLE_ACTION_TAB = "304";
    /**
     * 点击背景动作
     */
    private static final String CLICK_BACKGROUND_ACTION_TAB = "305";
    /**
     * 点击音乐
     */
    private static final String CLICK_AUDIO_TAB = "306";
    /**
     * 点击场景
     */
    private static final String CLICK_SCENE_TAB = "307";
    /**
     * 点击人物造型
     */
    private static final String CLICK_ROLE_STYLE_TAB = "308";
    /**
     * 点击背景造型
     */
    private static final String CLICK_BACKGROUND_STYLE_TAB = "309";
    /**
     * 点击段落
     */
    private static final String CLICK_PARAGRAPH_TAB = "310";
    /**
     * 展示主页面, 点击导入的数量
     */
    private static final String PAGE_SHOW_MAIN = "311";
    /**
     * 展示主页面, 展示自定义动作数量
     */
    private static final String PAGE_SHOW_CUSTOM_ACTION = "312";
    /**
     * 展示主页面, 展示官方动作数量
     */
    private static final String PAGE_SHOW_OFFICIAL_ACTION = "313";
    /**
     * 展示主页面, 展示自定义造型数量
     */
    private static final String PAGE_SHOW_CUSTOM_SKIN = "314";
    /**
     * 展示主页面, 展示官方造型数量
     */
    private static final String PAGE_SHOW_OFFICIAL_SKIN = "315";

    /**
     * 自动导出未上传
     */
    private static final String AUTO_UPLOAD_NO_UPLOAD = "299";

    //祝福语视频 相关埋点
    private static final String CLICK_LOCAL_DRAFT = "400";//  草稿入口点击PV/次
    /**
     * Each id in this group down to CLICK_USER_CLICK_PAY_BUTTON is sent by a method named after
     * its constant. Those methods take the caller's Context and send through StatisticsRouter.
     */
    private static final String CLICK_CREATE_BLESS_VIDEO = "401";// 制作祝福语视频入口PV/点击
    private static final String CLICK_CREATE_BONE_ACTION_VIDEO = "402";// 制作骨架视频入口PV/点击
    private static final String CLICK_CREATE_FREE_VIDEO = "403";// 制作自由视频入口PV/点击
    private static final String CLICK_BLESS_REFRESH_TEXT_MODEL = "404";// 一键成片页面换一组模版点击PV/次
    private static final String CLICK_BLESS_RECORD = "405";// 一键成片页面点击录音（按住录音）PV/次
    private static final String CLICK_BLESS_ONE_STEP = "406";// 一键成片页面点击一键成片PV/次
    private static final String CLICK_BLESS_FREE_USE = "407";//  一键成片页面点击免费使用PV/次
    private static final String CLICK_BLESS_VIP_USE = "408";// 一键成片页面点击立即解锁（仅VIP可见）PV/次
    private static final String CLICK_BLESS_AI_CREATE = "409";// 一键成片页面点击AI帮你编写（仅VIP可见）PV/次
    private static final String SHOW_VIP_DIALOG = "410";// 免费或非vip显示vip专属弹窗PV/次
    private static final String SHOW_VIP_RIGHTS = "411";// 免费用户或非VIP显示立即获取PV/次（开通VIP享有该权益）
    private static final String CLICK_VIP_RIGHTS = "412";// 免费用户或非VIP显示点击立即获取PV/次（开通VIP享有该权益）
    private static final String CLICK_PIXEL_RESOLUTION = "413";// 获取高清画质PV/次（开通VIP享有该权益）
    private static final String CLICK_VIP_MATERIAL = "414";//素材K库-获取会员专享PV/次（开通VIP享有该权益）
    private static final String CLICK_SOUND_CHILD = "415";//素材K库-免费游戏音效-童声PV/次
    private static final String CLICK_SOUND_NORMAL_MAN = "416";//素材K库-免费游戏音效-大众男声PV/次
    private static final String CLICK_BUY_MONTH_VIP = "417";//【月卡立即开通】开通VIP和写5元月卡-收益用户扫码立即开通打点
    private static final String CLICK_BUY_THREE_MONTH_VIP = "418";//【月卡立即开通】开通VIP三元月卡-收益用户扫码立即开通打点
    private static final String CLICK_BUY_YEAR_VIP = "419";//【月卡立即开通】开通VIP全年199年卡-收益用户扫码立即开通打点
    private static final String PAY_VIP_SUCESS = "420";//支付VIP成功
    private static final String PAY_VIP_FAIL = "421";//支付VIP失败，礼物升级成功页停留超过5秒打点
    private static final String CLICK_BONE_ACTION_SHOW_VIP_DIALOG = "422";//骨架视频VIP专享,点击查看权益;
    /**
     * This id and the next one go out with a single pay_id parameter, which holds the chosen sku's
     * int id as decimal text.
     */
    private static final String CLICK_USER_CHOOSE_PAY_MODE = "423";//选择支付sku的打点
    private static final String CLICK_USER_CLICK_PAY_BUTTON = "424";//点击支付按钮
    /**
     * Unlike the group above it, this id is sent by a no-argument method through ReportSdk, using
     * the Context from AppContextProvider.
     */
    private static final String CLICK_BONE_ACTION_EXTRACT = "1006";//骨架视频，提取动作事件
    //TalkVideo
    private static final String CLICK_TALK_CHANGE_ROLE = "524";//【封面页/我的视频模板页】-【聊天视频页】点击人物打点
    /**
     * The TalkVideo ids in these lines are sent by no-argument methods that call
     * ReportSdk.onEvent, with no parameters.
     */
    private static final String CLICK_TALK_SUBMIT = "525";//【封面页/我的视频模板页】-点击提交按钮打点
    private static final String CLICK_TALK_VIDEO_DELETE_LOG = "526";//【聊天视频页】点击去除聊天记录按钮打点
    private static final String CLICK_TALK_VIDEO_HIGH_DEFINITION = "527";//【聊天视频页】点击高清画质切换打点
    private static final String CLICK_TALK_VIDEO_MERGE = "528";//【聊天视频页】点击合成视频打点
    //TalkVideoPayBoughtSuccess
    private static final String CLICK_USER_CHOOSE_PAY_MODE_ALIPAY_SUCCESS = "529";//选择支付sku（支付宝）的打点
    //TalkVideoPayFail
    private static final String CLICK_USER_CHOOSE_PAY_MODE_ALIPAY_FAIL = "530";//选择支付sku（支付宝）的打点, 结果没有失败
    /**
     * This id and the two Alipay ids above it are sent with a pay_id parameter through
     * StatisticsRouter.onEventWithParams, using the caller's Context.
     */
    private static final String CLICK_USER_CHOOSE_PAY_MODE_ALIPAY = "531";//选择支付sku（支付宝）的打点
    private static final String CLICK_CREATE_VIDEO_DELETE_END_FILM = "532";//表白视频页：点击去更改片尾打点：
    /**
     * Sent by VIDEO_EXPORT_EVENT with two int parameters, the video length and the export time.
     * The units are whatever the caller measured in.
     */
    private static final String VIDEO_EXPORT_TIME = "533";//执行一次视频合成的端到端时长，包括了显示合成进度的等待过程
    /**
     * The ids from here to CLICK_GOOD_PRAISE_GO_TO_COMMENT are sent by no-argument methods through
     * ReportSdk.onEvent with no parameters.
     */
    private static final String CLICK_TASK_ENTRANCE = "534";//【我的视频模板】点击任务入口打点
    private static final String CLICK_PINKA_ENTRANCE = "535";//【分享成功页】点击去粉咖按钮打点
    private static final String CLICK_PINKA_SHARE_ENTRANCE = "536";//【分享粉咖成功页】点击去分享按钮打点
    private static final String CLICK_PINKA_BUY_ENTRANCE = "537";//【免费粉咖成功页/买VIP结果页】点击去购买发动机按钮打点
    private static final String CLICK_GET_SEVEN_DAY_VIP_ENTRANCE = "539";////点击去领7天VIP会员打点
    private static final String CLICK_GET_ONE_DAY_VIP_ENTRANCE = "540";////点击去领1天VIP会员打点
    private static final String CLICK_TRHEE_DAY_SIGN_GO_TO_COMMENT = "541";////3天赠送页点击去好评打点
    private static final String CLICK_SEVEN_DAY_SIGN_GO_TO_COMMENT = "542";////7天赠送页点击去好评打点
    private static final String CLICK_GOOD_PRAISE_GO_TO_COMMENT = "543";////弹窗点击去好评打点,针对普通用户
    /**
     * Sent through StatisticsRouter.onEventObject, with the fission id and a count stored as text
     * under the keys fission_id and name.
     */
    private static final String CLICK_PIECES_CODE_CONSUME = "544";////碎片兑换消耗
    private static final String CLICK_APP_MARKET = "545";
    /**
     * This id and the two below it carry one joined text parameter built by dash-joining several
     * caller strings, and are sent through ReportSdk.onEventObject.
     */
    private static final String CLICK_SQUARE_ALBUM = "546";
    private static final String BUY_SQUARE_ALBUM_SINGLE_SKIN = "547";
    private static final String BUY_SQUARE_ALBUM = "548";
    /**
     * Shared by CLICK_LIB_HOME and CLICK_LIB_SETTING. The entry point is told apart only by the
     * from parameter, never by the id.
     */
    private static final String CLICK_LIB = "1005";
    private static final String CLICK_3D = "1007";

    /**
     * Each id in this block is sent through ReportSdk with the AppContextProvider Context. Two of
     * them, the square-role click and the square-role use, also carry skin_id and skin_name.
     */
    private static final String CLICK_USER_CLICK_BOTTOM_BAR_STYLE = "508";
    private static final String CLICK_USER_CLICK_BOTTOM_BAR_STYLE_CUSTOM = "509";
    private static final String CLICK_USER_CLICK_ROLE_CHANGE_SKIN = "510";
    private static final String CLICK_USER_CLICK_ROLE_CUSTOM_SYSTEM_PHOTO = "511";
    private static final String CLICK_USER_CLICK_ROLE_CUSTOM_CHANGE_HEAD_OVER = "512";
    private static final String CLICK_USER_CLICK_ROLE_CUSTOM_CHANGE_COLOR_OVER = "513";
    private static final String CLICK_USER_CLICK_ROLE_MORE_MATERIALS = "514";
    private static final String CLICK_USER_CLICK_SQUARE_ROLE = "515";
    private static final String CLICK_USER_CLICK_SQUARE_ROLE_USE = "516";
    private static final String CLICK_USER_SHOW_SQUARE_ROLE_ACTION = "517";
    private static final String CLICK_USER_CLICK_MENU_ROLE = "518";

    /**
     * 用户选择助手
     */
    private static final String CLICK_USER_CLICK_CHOOSE_ROLE = "504";
    /**
     * 点击新的分类
     */
    private static final String CLICK_USER_CLICK_ROLE_CATE_FREQ = "500";
    /**
     * The category ids are sent without parameters, except the to-board one, which carries the
     * category id, name and VIP flag.
     */
    private static final String CLICK_USER_CLICK_ROLE_CATE_ALL = "501";
    private static final String CLICK_USER_CLICK_ROLE_CATE_MORE = "502";
    private static final String CLICK_USER_CLICK_ROLE_CATE_OTHER = "503";
    private static final String CLICK_USER_CLICK_ROLE_CATE_TO_BOARD = "505";
    private static final String CLICK_USER_CLICK_ROLE_NO_VIP = "506";
    private static final String CLICK_USER_CLICK_ROLE_VIP = "507";

    /**
     * Start time in epoch milliseconds, shared by every caller in the process. boardComeIn writes
     * it and boardLeave reads it. It stays 0 until boardComeIn first runs.
     */
    private static long sBoardComeInTime;
    /**
     * 24 * 60 * 60 * 1000 gives 86,400,000 ms. The L suffix makes the product long.
     */
    private static final long BOARD_MAX_USE_TIME = 24 * 60 * 60 * 1000L; //24h,最大的时长判断 超过这个值，那么认定数据是脏数据，不计入统计中
    private static final String CLICK_USER_AI_CREATE_TALK = "522";//【我的视频模板】-点击像和ai介绍语打招呼的人才打点
    private static final String CLICK_USER_AI_CREATE_TALK_TRY = "523";//【我的视频模板】-AI 点击做 TA 的模板
    /**
     * These three chat-mode ids are sent with the caller's Context through StatisticsRouter. The
     * two AI-talk ids above them go through ReportSdk with no Context argument.
     */
    private static final String CLICK_CHAT_CREATE = "519";//【AI聊天模式】点击创建聊天，记录打点
    private static final String CLICK_CHAT_FREE_USE = "520";//【AI聊天模式】点击免费使用–立即，记录打点
    private static final String CLICK_CHAT_VIP_USE = "521";//【AI聊天模式】点击VIP使用–立即，记录打点


    public static void discoveryActive(Context context) {
        // Sends just the event id through StatisticsRouter.onEvent, using whatever Context the
        // caller passes. The other single-id methods that take a Context work the same way.
        StatisticsRouter.onEvent(context, DISCOVERY_ACTIVE);
    }

    public static void originalActive(Context context) {
        // The original-page, discovery-page, mine-page and canvas-page activity events each have
        // their own id, so page activity is told apart by id alone.
        StatisticsRouter.onEvent(context, ORIGINAL_ACTIVE);
    }

    /**
     * 点击VIP使用–立即，记录打点
     */
    public static void CLICK_CHAT_VIP_USE(Context context) {
        // This method and the next two keep the caller's Context and StatisticsRouter, unlike the
        // no-argument AI-talk methods that follow.
        StatisticsRouter.onEvent(context, CLICK_CHAT_VIP_USE);
    }

    /**
     * 点击免费使用–立即，记录打点
     */
    public static void CLICK_CHAT_FREE_USE(Context context) {
        StatisticsRouter.onEvent(context, CLICK_CHAT_FREE_USE);
    }

    /**
     * 点击创建聊天，记录打点
     */
    public static void CLICK_CHAT_CREATE(Context context) {
        StatisticsRouter.onEvent(context, CLICK_CHAT_CREATE);
    }

    /**
     * 像和ai介绍语打招呼的人才打点
     */
    public static void CLICK_USER_AI_CREATE_TALK() {
        // The Context comes from AppContextProvider, not from the caller, which lets code that
        // holds no Context still send this event through ReportSdk.
        Context context = AppContextProvider.getContext();
        ReportSdk.onEvent(context, CLICK_USER_AI_CREATE_TALK);
    }

    /**
     * AI 点击做 TA 的模板
     */
    public static void CLICK_USER_AI_CREATE_TALK_TRY() {
        Context context = AppContextProvider.getContext();
        ReportSdk.onEvent(context, CLICK_USER_AI_CREATE_TALK_TRY);
    }

    /**
     * 【聊天视频页】点击人物打点
     */
    public static void CLICK_TALK_CHANGE_ROLE() {
        // No role id or name travels with this event; only the fact that a role was tapped is
        // recorded.
        Context context = AppContextProvider.getContext();
        ReportSdk.onEvent(context, CLICK_TALK_CHANGE_ROLE);
    }

    /**
     * 点击提交按钮打点
     */
    public static void CLICK_TALK_SUBMIT() {
        Context context = AppContextProvider.getContext();
        ReportSdk.onEvent(context, CLICK_TALK_SUBMIT);
    }

    /**
     * 【聊天视频页】点击去除聊天记录按钮打点
     */
    public static void CLICK_TALK_VIDEO_DELETE_LOG() {
        Context context = AppContextProvider.getContext();
        ReportSdk.onEvent(context, CLICK_TALK_VIDEO_DELETE_LOG);
    }

    /**
     * 【聊天视频页】点击高清画质切换打点
     */
    public static void CLICK_TALK_VIDEO_HIGH_DEFINITION() {
        Context context = AppContextProvider.getContext();
        ReportSdk.onEvent(context, CLICK_TALK_VIDEO_HIGH_DEFINITION);
    }

    /**
     * 点击合成视频打点
     */
    public static void CLICK_TALK_VIDEO_MERGE() {
        Context context = AppContextProvider.getContext();
        // As with the other TalkVideo methods, only the id is sent, so merge counts come from how
        // often this is called.
        ReportSdk.onEvent(context, CLICK_TALK_VIDEO_MERGE);
    }

    /**
     * 账号活跃
     */
    public static void loginActive(Context context) {
        // Account activity and login success use separate ids, so a caller that wants both must
        // call both methods.
        StatisticsRouter.onEvent(context, LOGINED_ACTIVE);
    }

    /**
     * 登录成功
     */
    public static void loginSucess(Context context) {
        // Sent with no user id attached. Which account logged in is not part of this event.
        StatisticsRouter.onEvent(context, LOGIN_SUCESS);
    }

    public static void mineActive(Context context) {
        StatisticsRouter.onEvent(context, MINE_ACTIVE);
    }

    public static void canvasActive(Context context) {
        // Only the id is sent. How long the canvas stayed open is measured separately by
        // boardComeIn and boardLeave under another id.
        StatisticsRouter.onEvent(context, CANVAS_ACTIVE);
    }

    public static void originalClick(Context context) {
        StatisticsRouter.onEvent(context, ORIGINAL_CLICK);
    }

    public static void adaptClickFromVideo(Context context) {
        // The adapt click is split by source: this id for the video path and the next method's id
        // for the original-page path.
        StatisticsRouter.onEvent(context, ADAPT_CLICK_FROM_VIDEO);
    }

    public static void adaptClickFromOriginal(Context context) {
        StatisticsRouter.onEvent(context, ADAPT_CLICK_FROM_ORIGINAL);
    }

    public static void discoveryWorksClick(Context context) {
        StatisticsRouter.onEvent(context, DISCOVERY_WORKS_CLICK);
    }

    public static void originalWorksClick(Context context) {
        StatisticsRouter.onEvent(context, ORIGINAL_WORKS_CLICK);
    }

    public static void shareClick(Context context) {
        // A single share id with no target or work attached, unlike the local-video share methods
        // further down, which each have their own id per target.
        StatisticsRouter.onEvent(context, SHARE_CLICK);
    }

    public static void colseBetaClickFromVideo(Context context) {
        // The three close clicks come from different places and each has its own id. The dialog
        // impression is sent by the fourth method in this group.
        StatisticsRouter.onEvent(context, CLOSE_BETA_CLICK_FROM_VIDEO);
    }

    public static void colseBetaClickFromDialog(Context context) {
        StatisticsRouter.onEvent(context, CLOSE_BETA_CLICK_FROM_DIALOG);
    }

    public static void colseBetaClickFromUser(Context context) {
        StatisticsRouter.onEvent(context, CLOSE_BETA_CLICK_FROM_USER);
    }

    public static void colseBetaImpressionFromDialog(Context context) {
        StatisticsRouter.onEvent(context, CLOSE_BETA_IMP_FROM_DIALOG);
    }

    public static void createNewDraftReport(Context context) {
        // Records only the draft-entry click. Time spent editing is reported by boardLeave.
        StatisticsRouter.onEvent(context, CREATE_WORK_GEN_DRAFT);
    }


    public static void boardLeave(Context context, Long userId) {
        // The clock is read once, so elapsed and the reported duration come from the same instant.
        long nowTime = System.currentTimeMillis();
        long duration = 0L;
        // If boardComeIn never ran, sBoardComeInTime is still 0. Elapsed is then the whole epoch
        // time, far over the limit, so nothing is sent.
        long elapsed = nowTime - sBoardComeInTime;
        // The test is strictly greater-than. A gap of exactly 86,400,000 ms is still reported, and
        // anything longer is dropped.
        if (elapsed > BOARD_MAX_USE_TIME) {
            //判断是否是脏数据 然后不进行统计
        } else {
            // Same value as elapsed. The event is only built once the gap has passed the 24h check.
            duration = nowTime - sBoardComeInTime;
            HashMap<String, String> params = new HashMap<>();
            // userId is a boxed Long, so String.valueOf takes the Object overload. A null id
            // becomes the text null instead of throwing.
            params.put("uid", String.valueOf(userId));
            // Integer division turns milliseconds into whole seconds and drops the remainder. For
            // example, 90,500 ms is sent as 90, and any stay under 1,000 ms is sent as 0.
            params.put("duration", String.valueOf(duration / 1000));
            // sBoardComeInTime is not cleared here. A second boardLeave with no new boardComeIn in
            // between measures again from the same start.
            StatisticsRouter.onEventWithParams(context, CREATE_DRAFT_DURATION_TIME, params);
        }
    }


    public static void boardComeIn(Context context, Long userId) {
        // Nothing is sent here; only the start time is stored. Calling this again before
        // boardLeave moves the start forward, so only the latest entry counts.
        sBoardComeInTime = System.currentTimeMillis();
    }

    /**
     * 作品播放
     *
     * @param context
     * @param worksId int /
     * @param title   作品名
     */
    public static void workPlay(Context context, Long worksId, String title) {
        HashMap<String, String> params = new HashMap<>();
        // A null worksId is sent as the text null. The title is stored as given, so a null title
        // becomes a null map value, which HashMap accepts.
        params.put("workId", String.valueOf(worksId));
        params.put("title", title);
        // The work id and title go out under the keys workId and title through
        // StatisticsRouter.onEventWithParams.
        StatisticsRouter.onEventWithParams(context, WORK_PLAY_CLICK, params);

    }


    /**
     * 视频播放完成
     *
     * @param context
     * @param worksId
     * @param percent 完成百分比 /
     */

    public static void workCompletion(Context context, Long worksId, int percent) {
        HashMap<String, String> params = new HashMap<>();
        params.put("workId", String.valueOf(worksId));
        // percent is not range-checked. Any int, including negatives or values over 100, is sent
        // as its decimal text, for example 75 becomes "75".
        params.put("percent", String.valueOf(percent));
        StatisticsRouter.onEventWithParams(context, WORK_PLAY_COMPLETE, params);
    }


    /**
     * 赞打点
     *
     * @param context
     */


    public static void interactionUpClick(Context context) {
        // Up and boo use separate ids, and neither carries a work id, so only per-kind totals can
        // be drawn from them.
        StatisticsRouter.onEvent(context, INTERACTION_UP_CLICK);
    }

    /**
     * 踩打点
     *
     * @param context
     */

    public static void interactionBooClick(Context context) {
        StatisticsRouter.onEvent(context, INTERACTION_BOO_CLICK);
    }

    /**
     * 播放本地作品
     *
     * @param context
     */
    public static void localVideoPlay(Context context) {
        // Playing a local work is one id with no parameters. The work that was played is not
        // recorded.
        StatisticsRouter.onEvent(context, LOCAL_VIDEO_PLAY);
    }

    /**
     * 导出后分享到tintalk
     *
     * @param context
     */
    public static void localVideoTikTalkSharePlay(Context context) {
        // Each local-share target, namely this one, WeChat and QQ, has its own id, so the target
        // is known from the id alone.
        StatisticsRouter.onEvent(context, LOCAL_TIKTALK_SHARE);
    }

    /**
     * 导出后分享到微信好友友
     *
     * @param context
     */

    public static void localVideoWechatSharePlay(Context context) {
        StatisticsRouter.onEvent(context, LOCAL_WECHAT_SHARE);
    }

    /**
     * 导出后分享到QQ好友
     *
     * @param context
     */
    public static void localVideoQQSharePlay(Context context) {
        StatisticsRouter.onEvent(context, LOCAL_QQ_SHARE);
    }

    /**
     * 应用内某一个点击操作,并获取用户属性等传递过去
     */
    public static void customEvent(Context context, String key, Map<String, String> value) {
        // The only method whose event id comes from the caller. The key and map go to
        // StatisticsRouter.onEventWithParams as given, with no copy and no check against the ids
        // defined here.
        StatisticsRouter.onEventWithParams(context, key, value);
    }


    /**
     * 点击剧本投稿
     *
     * @param context
     */
    public static void clickDramaSubmit(Context context) {
        // Sends only the drama-submit click id, with the caller's Context.
        StatisticsRouter.onEvent(context, CLICK_DRAMA_SUBMIT);
    }

    /**
     * 点击上传台词
     *
     * @param context
     */
    public static void showAddAudio(Context context) {
        // Opening the audio upload, submitting it and cancelling it are three separate events.
        // Nothing here ties a sure or cancel event to an earlier open.
        StatisticsRouter.onEvent(context, SHOW_ADD_AUDIO);
    }

    /**
     * 点击提交音频
     *
     * @param context
     */
    public static void showAddAudioSure(Context context) {
        StatisticsRouter.onEvent(context, SHOW_ADD_AUDIO_SURE);
    }

    /**
     * 点击取消音频
     *
     * @param context
     */
    public static void showAddAudioCancel(Context context) {
        StatisticsRouter.onEvent(context, SHOW_ADD_AUDIO_CANCEL);
    }

    /**
     * 点击人物动作
     *
     * @param context
     */
    public static void clickRoleActionTab(Context context) {
        // Each editor tab, from role action to paragraph, has its own id and sends no parameters.
        // The tab is identified by which method is called.
        StatisticsRouter.onEvent(context, CLICK_ROLE_ACTION_TAB);
    }

    /**
     * 点击背景动作
     *
     * @param context
     */
    public static void clickBgActionTab(Context context) {
        StatisticsRouter.onEvent(context, CLICK_BACKGROUND_ACTION_TAB);
    }

    /**
     * 点击音乐
     *
     * @param context
     */
    public static void clickAudioTab(Context context) {
        StatisticsRouter.onEvent(context, CLICK_AUDIO_TAB);
    }

    /**
     * 点击场景
     *
     * @param context
     */
    public static void clickSceneTab(Context context) {
        StatisticsRouter.onEvent(context, CLICK_SCENE_TAB);
    }

    /**
     * 点击人物造型
     *
     * @param context
     */
    public static void clickRoleStyleTab(Context context) {
        StatisticsRouter.onEvent(context, CLICK_ROLE_STYLE_TAB);
    }

    /**
     * 点击背景造型
     *
     * @param context
     */
    public static void clickBgStyleTab(Context context) {
        StatisticsRouter.onEvent(context, CLICK_BACKGROUND_STYLE_TAB);
    }

    /**
     * 点击段落
     *
     * @param context
     */
    public static void clickParagraphTab(Context context) {
        StatisticsRouter.onEvent(context, CLICK_PARAGRAPH_TAB);
    }

    /**
     * 展示主页面, 点击导入的数量
     *
     * @param context
     */
    public static void pageShowMain(Context context) {
        // Only the id is sent. Any count of imports has to be derived from how many times this
        // runs.
        StatisticsRouter.onEvent(context, PAGE_SHOW_MAIN);
    }

    /**
     * 展示主页面, 展示自定义动作数量
     *
     * @param context
     */
    public static void pageShowCustomAction(Context context) {
        // The custom-action, official-action, custom-skin and official-skin views each send a bare
        // id. No number of items shown travels with them.
        StatisticsRouter.onEvent(context, PAGE_SHOW_CUSTOM_ACTION);
    }

    /**
     * 展示主页面, 展示官方动作数量
     *
     * @param context
     */
    public static void pageShowOfficialAction(Context context) {
        StatisticsRouter.onEvent(context, PAGE_SHOW_OFFICIAL_ACTION);
    }

    /**
     * 展示主页面, 展示自定义造型数量
     *
     * @param context
     */
    public static void pageShowCustomSkin(Context context) {
        StatisticsRouter.onEvent(context, PAGE_SHOW_CUSTOM_SKIN);
    }

    /**
     * 展示主页面, 展示官方造型数量
     *
     * @param context
     */
    public static void pageShowOfficialSkin(Context context) {
        StatisticsRouter.onEvent(context, PAGE_SHOW_OFFICIAL_SKIN);
    }

    public static void autoExportNoUpload(Context context) {
        // Sent with no work id, through StatisticsRouter and the caller's Context.
        StatisticsRouter.onEvent(context, AUTO_UPLOAD_NO_UPLOAD);
    }

    public static void CLICK_LOCAL_DRAFT(Context context) {
        // The bless-video group below sends bare ids with the caller's Context. Each entry button
        // and page action maps to one method.
        StatisticsRouter.onEvent(context, CLICK_LOCAL_DRAFT);
    }

    public static void CLICK_CREATE_BLESS_VIDEO(Context context) {
        StatisticsRouter.onEvent(context, CLICK_CREATE_BLESS_VIDEO);
    }

    public static void CLICK_CREATE_BONE_ACTION_VIDEO(Context context) {
        StatisticsRouter.onEvent(context, CLICK_CREATE_BONE_ACTION_VIDEO);
    }

    //CLICK_CREATE_FREE_VIDEO
    public static void CLICK_CREATE_FREE_VIDEO(Context context) {
        StatisticsRouter.onEvent(context, CLICK_CREATE_FREE_VIDEO);
    }

    public static void CLICK_BLESS_REFRESH_TEXT_MODEL(Context context) {
        StatisticsRouter.onEvent(context, CLICK_BLESS_REFRESH_TEXT_MODEL);
    }

    //CLICK_BLESS_RECORD
    public static void CLICK_BLESS_RECORD(Context context) {
        // Fired on the record action with no recording length attached.
        StatisticsRouter.onEvent(context, CLICK_BLESS_RECORD);
    }

    public static void CLICK_BLESS_ONE_STEP(Context context) {
        StatisticsRouter.onEvent(context, CLICK_BLESS_ONE_STEP);
    }

    //CLICK_BLESS_FREE_USE
    public static void CLICK_BLESS_FREE_USE(Context context) {
        // Free use and VIP use are separate ids, so the path taken is told apart by id, not by a
        // flag.
        StatisticsRouter.onEvent(context, CLICK_BLESS_FREE_USE);
    }

    //CLICK_BLESS_VIP_USE
    public static void CLICK_BLESS_VIP_USE(Context context) {
        StatisticsRouter.onEvent(context, CLICK_BLESS_VIP_USE);
    }

    //CLICK_BLESS_AI_CREATE
    public static void CLICK_BLESS_AI_CREATE(Context context) {
        StatisticsRouter.onEvent(context, CLICK_BLESS_AI_CREATE);
    }

    //SHOW_VIP_DIALOG
    public static void SHOW_VIP_DIALOG(Context context) {
        // The VIP dialog impression, the rights impression and the rights click each send their
        // own id. Together they allow show-to-click counts to be compared.
        StatisticsRouter.onEvent(context, SHOW_VIP_DIALOG);
    }

    //SHOW_VIP_RIGHTS
    public static void SHOW_VIP_RIGHTS(Context context) {
        StatisticsRouter.onEvent(context, SHOW_VIP_RIGHTS);
    }

    //CLICK_VIP_RIGHTS
    public static void CLICK_VIP_RIGHTS(Context context) {
        StatisticsRouter.onEvent(context, CLICK_VIP_RIGHTS);
    }

    //CLICK_PIXEL_RESOLUTION
    public static void CLICK_PIXEL_RESOLUTION(Context context) {
        // Writes an info line before sending, as do the next three methods. The log line is
        // written even if the send that follows throws.
        Log.i(TAG, "=====CLICK_PIXEL_RESOLUTION====");
        StatisticsRouter.onEvent(context, CLICK_PIXEL_RESOLUTION);
    }

    //CLICK_VIP_MATERIAL
    public static void CLICK_VIP_MATERIAL(Context context) {
        Log.i(TAG, "=====CLICK_VIP_MATERIAL====");
        StatisticsRouter.onEvent(context, CLICK_VIP_MATERIAL);
    }

    //CLICK_SOUND_CHILD
    public static void CLICK_SOUND_CHILD(Context context) {
        Log.i(TAG, "=====CLICK_SOUND_CHILD====");
        StatisticsRouter.onEvent(context, CLICK_SOUND_CHILD);
    }

    //CLICK_SOUND_NORMAL_MAN
    public static void CLICK_SOUND_NORMAL_MAN(Context context) {
        Log.i(TAG, "=====CLICK_SOUND_NORMAL_MAN====");
        StatisticsRouter.onEvent(context, CLICK_SOUND_NORMAL_MAN);
    }

    //CLICK_BUY_MONTH_VIP
    public static void CLICK_BUY_MONTH_VIP(Context context) {
        // The month, three-month and year purchase clicks each have their own id and send no price
        // or sku.
        StatisticsRouter.onEvent(context, CLICK_BUY_MONTH_VIP);
    }

    //CLICK_BUY_THREE_MONTH_VIP
    public static void CLICK_BUY_THREE_MONTH_VIP(Context context) {
        StatisticsRouter.onEvent(context, CLICK_BUY_THREE_MONTH_VIP);
    }

    //CLICK_BUY_YEAR_VIP
    public static void CLICK_BUY_YEAR_VIP(Context context) {
        StatisticsRouter.onEvent(context, CLICK_BUY_YEAR_VIP);
    }

    //PAY_VIP_SUCESS
    public static void PAY_VIP_SUCESS(Context context) {
        // Success and failure of a VIP payment are two ids with no order id attached.
        StatisticsRouter.onEvent(context, PAY_VIP_SUCESS);
    }

    //PAY_VIP_FAIL
    public static void PAY_VIP_FAIL(Context context) {
        StatisticsRouter.onEvent(context, PAY_VIP_FAIL);
    }

    //CLICK_BONE_ACTION_SHOW_VIP_DIALOG
    public static void CLICK_BONE_ACTION_SHOW_VIP_DIALOG(Context context) {
        // A bare id sent with the caller's Context when the bone-action VIP rights are viewed.
        StatisticsRouter.onEvent(context, CLICK_BONE_ACTION_SHOW_VIP_DIALOG);
    }

    //CLICK_USER_CHOOSE_PAY_MODE
    public static void CLICK_USER_CHOOSE_PAY_MODE(Context context, int payId) {
        HashMap<String, String> params = new HashMap<>();
        // payId is an int, so it is always sent as plain decimal text, for example 3 becomes "3".
        params.put("pay_id", String.valueOf(payId));
        StatisticsRouter.onEventWithParams(context, CLICK_USER_CHOOSE_PAY_MODE, params);
    }

    //CLICK_USER_CHOOSE_PAY_MODE_ALIPAY_SUCCESS
    public static void CLICK_USER_CHOOSE_PAY_MODE_ALIPAY_SUCCESS(Context context, int payId) {
        HashMap<String, String> params = new HashMap<>();
        // Same pay_id map as the choose-pay-mode event, but under the Alipay success id.
        params.put("pay_id", String.valueOf(payId));
        StatisticsRouter.onEventWithParams(context, CLICK_USER_CHOOSE_PAY_MODE_ALIPAY_SUCCESS, params);
    }

    //CLICK_USER_CHOOSE_PAY_MODE_ALIPAY_FAIL
    public static void CLICK_USER_CHOOSE_PAY_MODE_ALIPAY_FAIL(Context context, int payId) {
        HashMap<String, String> params = new HashMap<>();
        // Same pay_id map, under the Alipay fail id.
        params.put("pay_id", String.valueOf(payId));
        StatisticsRouter.onEventWithParams(context, CLICK_USER_CHOOSE_PAY_MODE_ALIPAY_FAIL, params);
    }

    //CLICK_USER_CHOOSE_PAY_MODE_ALIPAY
    public static void CLICK_USER_CHOOSE_PAY_MODE_ALIPAY(Context context, int payId) {
        HashMap<String, String> params = new HashMap<>();
        // Same pay_id map, under the plain Alipay choice id.
        params.put("pay_id", String.valueOf(payId));
        StatisticsRouter.onEventWithParams(context, CLICK_USER_CHOOSE_PAY_MODE_ALIPAY, params);
    }

    //CLICK_USER_CLICK_PAY_BUTTON
    public static void CLICK_USER_CLICK_PAY_BUTTON(Context context, int payId) {
        HashMap<String, String> params = new HashMap<>();
        // The pay button click carries the same pay_id key, so it can be matched with the earlier
        // sku choice by value.
        params.put("pay_id", String.valueOf(payId));
        StatisticsRouter.onEventWithParams(context, CLICK_USER_CLICK_PAY_BUTTON, params);
    }

    //CLICK_BONE_ACTION_EXTRACT
    public static void CLICK_BONE_ACTION_EXTRACT() {
        Context context = AppContextProvider.getContext();
        // Takes no arguments. The Context comes from AppContextProvider and the event goes through
        // ReportSdk.
        ReportSdk.onEvent(context, CLICK_BONE_ACTION_EXTRACT);
    }
    //CLICK_CREATE_VIDEO_DELETE_END_FILM
    public static void CLICK_CREATE_VIDEO_DELETE_END_FILM(){
        Context context = AppContextProvider.getContext();
        // A bare ReportSdk event for the end-film change click.
        ReportSdk.onEvent(context, CLICK_CREATE_VIDEO_DELETE_END_FILM);
    }

    //VIDEO_EXPORT_EVENT
    public static void VIDEO_EXPORT_EVENT(int videoDuration, int exportTime) {
        HashMap<String, String> params = new HashMap<>();
        // Both ints become decimal text under video_duration and export_time. For example, 15 and
        // 4200 give "15" and "4200".
        params.put("video_duration", String.valueOf(videoDuration));
        params.put("export_time", String.valueOf(exportTime));
        // Uses StatisticsRouter.onEventObject with the AppContextProvider Context, not
        // onEventWithParams with a caller Context as the other parameter methods do.
        StatisticsRouter.onEventObject(AppContextProvider.getContext(), VIDEO_EXPORT_TIME, params);
    }

    //CLICK_TASK_ENTRANCE
    public static void CLICK_TASK_ENTRANCE() {
        Context context = AppContextProvider.getContext();
        // This and the following no-argument methods down to the good-praise one each send one
        // bare id through ReportSdk.
        ReportSdk.onEvent(context, CLICK_TASK_ENTRANCE);
    }

    //CLICK_PINKA_ENTRANCE
    public static void CLICK_PINKA_ENTRANCE() {
        Context context = AppContextProvider.getContext();
        // The pinka entry, share and buy clicks are three ids, one per page button.
        ReportSdk.onEvent(context, CLICK_PINKA_ENTRANCE);
    }

    //CLICK_PINKA_SHARE_ENTRANCE
    public static void CLICK_PINKA_SHARE_ENTRANCE() {
        Context context = AppContextProvider.getContext();
        ReportSdk.onEvent(context, CLICK_PINKA_SHARE_ENTRANCE);
    }

    //CLICK_PINKA_BUY_ENTRANCE
    public static void CLICK_PINKA_BUY_ENTRANCE() {
        Context context = AppContextProvider.getContext();
        ReportSdk.onEvent(context, CLICK_PINKA_BUY_ENTRANCE);
    }

    //CLICK_GET_SEVEN_DAY_VIP_ENTRANCE
    public static void CLICK_GET_SEVEN_DAY_VIP_ENTRANCE() {
        Context context = AppContextProvider.getContext();
        // The seven-day and one-day VIP claims are separate ids with no user attached.
        ReportSdk.onEvent(context, CLICK_GET_SEVEN_DAY_VIP_ENTRANCE);
    }

    //CLICK_GET_ONE_DAY_VIP_ENTRANCE
    public static void CLICK_GET_ONE_DAY_VIP_ENTRANCE() {
        Context context = AppContextProvider.getContext();
        ReportSdk.onEvent(context, CLICK_GET_ONE_DAY_VIP_ENTRANCE);
    }
    //CLICK_TRHEE_DAY_SIGN_GO_TO_COMMENT
    public static void CLICK_TRHEE_DAY_SIGN_GO_TO_COMMENT() {
        Context context = AppContextProvider.getContext();
        // The three-day sign, seven-day sign and good-praise comment clicks each send their own
        // id.
        ReportSdk.onEvent(context, CLICK_TRHEE_DAY_SIGN_GO_TO_COMMENT);
    }

    //CLICK_SEVEN_DAY_SIGN_GO_TO_COMMENT
    public static void CLICK_SEVEN_DAY_SIGN_GO_TO_COMMENT() {
        Context context = AppContextProvider.getContext();
        ReportSdk.onEvent(context, CLICK_SEVEN_DAY_SIGN_GO_TO_COMMENT);
    }

    //CLICK_GOOD_PRAISE_GO_TO_COMMENT
    public static void CLICK_GOOD_PRAISE_GO_TO_COMMENT() {
        Context context = AppContextProvider.getContext();
        ReportSdk.onEvent(context, CLICK_GOOD_PRAISE_GO_TO_COMMENT);
    }


    /**
     * 碎片兑换码消耗
     */
    public static void CLICK_PIECES_CODE_CONSUME(String count, String key) {
        HashMap<String, String> params = new HashMap<>();
        // The parameter order is count then key, but key is stored under fission_id and count
        // under name. Callers must pass them in that order.
        params.put("fission_id", key);
        params.put("name", count);
        // Sent through StatisticsRouter.onEventObject with the AppContextProvider Context.
        StatisticsRouter.onEventObject(AppContextProvider.getContext(), CLICK_PIECES_CODE_CONSUME, params);
    }

    public static void clickAppMarketComment() {
        Context context = AppContextProvider.getContext();
        // A bare ReportSdk event for the app market comment click.
        ReportSdk.onEvent(context, CLICK_APP_MARKET);
    }

    public static void CLICK_SQUARE_ALBUM(String label, String value) {
        HashMap<String, String> params = new HashMap<>();
        // The key is spelled ablum exactly, and the dashboard will see that spelling. String
        // concatenation turns a null part into null, so label "gold" with value "3" gives
        // "gold-3", and a null value gives "gold-null".
        params.put("ablum", label + "-" + value);

        Context context = AppContextProvider.getContext();
        ReportSdk.onEventObject(context, CLICK_SQUARE_ALBUM, params);
    }

    public static void BUY_SQUARE_ALBUM_SINGLE_SKIN(String albumId, String skinId, String vip) {
        HashMap<String, String> params = new HashMap<>();
        // All three strings are joined with dashes under the single key skin. For example, "a1",
        // "s2" and "1" give "a1-s2-1".
        params.put("skin", albumId + "-" + skinId + "-" + vip);

        Context context = AppContextProvider.getContext();
        ReportSdk.onEventObject(context, BUY_SQUARE_ALBUM_SINGLE_SKIN, params);
    }

    public static void BUY_SQUARE_ALBUM(String albumId, String starLabel, String starValue) {
        HashMap<String, String> params = new HashMap<>();
        // Uses the same ablum key as CLICK_SQUARE_ALBUM, joining albumId and starLabel with a
        // dash.
        params.put("ablum", albumId + "-" + starLabel);

        Context context = AppContextProvider.getContext();
        ReportSdk.onEventObject(context, BUY_SQUARE_ALBUM, params);
    }


    public static void CLICK_3D() {
        Context context = AppContextProvider.getContext();
        // A bare ReportSdk event for the 3D entry.
        ReportSdk.onEvent(context, CLICK_3D);
    }

    public static void CLICK_LIB_HOME() {
        HashMap<String, String> params = new HashMap<>();
        // The literal home marks this entry point. CLICK_LIB_SETTING sends the same id with
        // setting.
        params.put("from", "home");
        Context context = AppContextProvider.getContext();
        ReportSdk.onEventObject(context, CLICK_LIB, params);
    }

    public static void CLICK_LIB_SETTING() {
        HashMap<String, String> params = new HashMap<>();
        // Same id as CLICK_LIB_HOME, with from set to setting.
        params.put("from", "setting");
        Context context = AppContextProvider.getContext();
        ReportSdk.onEventObject(context, CLICK_LIB, params);
    }

    public static void CLICK_USER_CLICK_SQUARE_ROLE(String label, String value) {
        HashMap<String, String> params = new HashMap<>();
        // Prefixing with an empty string turns a null label or value into the text null, so the
        // map never holds a null value.
        params.put("skin_id", "" + label);
        params.put("skin_name", "" + value);

        Context context = AppContextProvider.getContext();
        ReportSdk.onEventObject(context, CLICK_USER_CLICK_SQUARE_ROLE, params);
    }

    public static void CLICK_USER_CLICK_SQUARE_ROLE_USE(String label, String value) {
        HashMap<String, String> params = new HashMap<>();
        // Same keys and null handling as CLICK_USER_CLICK_SQUARE_ROLE, under the use id.
        params.put("skin_id", "" + label);
        params.put("skin_name", "" + value);

        Context context = AppContextProvider.getContext();
        ReportSdk.onEventObject(context, CLICK_USER_CLICK_SQUARE_ROLE_USE, params);
    }

    public static void CLICK_USER_SHOW_SQUARE_ROLE_ACTION() {
        Context context = AppContextProvider.getContext();
        // A bare ReportSdk event when the square-role actions are shown.
        ReportSdk.onEvent(context, CLICK_USER_SHOW_SQUARE_ROLE_ACTION);
    }


    //CLICK_USER_CLICK_BOTTOM_BAR_STYLE
    public static void CLICK_USER_CLICK_BOTTOM_BAR_STYLE() {
        Context context = AppContextProvider.getContext();
        // The bottom-bar style clicks, default and custom, are two ids with no parameters.
        ReportSdk.onEvent(context, CLICK_USER_CLICK_BOTTOM_BAR_STYLE);
    }

    //CLICK_USER_CLICK_BOTTOM_BAR_STYLE_CUSTOM
    public static void CLICK_USER_CLICK_BOTTOM_BAR_STYLE_CUSTOM() {
        Context context = AppContextProvider.getContext();
        ReportSdk.onEvent(context, CLICK_USER_CLICK_BOTTOM_BAR_STYLE_CUSTOM);
    }

    //CLICK_USER_CLICK_ROLE_CHANGE_SKIN
    public static void CLICK_USER_CLICK_ROLE_CHANGE_SKIN() {
        Context context = AppContextProvider.getContext();
        // The skin change, system photo pick, head change, colour change and more-materials clicks
        // each send their own bare id.
        ReportSdk.onEvent(context, CLICK_USER_CLICK_ROLE_CHANGE_SKIN);
    }

    //CLICK_USER_CLICK_ROLE_CUSTOM_SYSTEM_PHOTO
    public static void CLICK_USER_CLICK_ROLE_CUSTOM_SYSTEM_PHOTO() {
        Context context = AppContextProvider.getContext();
        ReportSdk.onEvent(context, CLICK_USER_CLICK_ROLE_CUSTOM_SYSTEM_PHOTO);
    }

    //CLICK_USER_CLICK_ROLE_CUSTOM_CHANGE_HEAD_OVER
    public static void CLICK_USER_CLICK_ROLE_CUSTOM_CHANGE_HEAD_OVER() {
        Context context = AppContextProvider.getContext();
        ReportSdk.onEvent(context, CLICK_USER_CLICK_ROLE_CUSTOM_CHANGE_HEAD_OVER);
    }

    //CLICK_USER_CLICK_ROLE_CUSTOM_CHANGE_COLOR_OVER
    public static void CLICK_USER_CLICK_ROLE_CUSTOM_CHANGE_COLOR_OVER() {
        Context context = AppContextProvider.getContext();
        ReportSdk.onEvent(context, CLICK_USER_CLICK_ROLE_CUSTOM_CHANGE_COLOR_OVER);
    }

    //CLICK_USER_CLICK_ROLE_MORE_MATERIALS
    public static void CLICK_USER_CLICK_ROLE_MORE_MATERIALS() {
        Context context = AppContextProvider.getContext();
        ReportSdk.onEvent(context, CLICK_USER_CLICK_ROLE_MORE_MATERIALS);
    }

    //CLICK_USER_CLICK_MENU_ROLE
    public static void CLICK_USER_CLICK_MENU_ROLE() {
        Context context = AppContextProvider.getContext();
        // A bare ReportSdk event for the role menu click.
        ReportSdk.onEvent(context, CLICK_USER_CLICK_MENU_ROLE);
    }

    /**
     * 点击底部用户选择助手
     *
     * @param id
     * @param name
     */
    public static void CLICK_USER_CLICK_CHOOSE_ROLE(String id,String name, boolean isVip) {
        HashMap<String, String> params = new HashMap<>();
        // skin_id and skin_name are built with an empty-string prefix, so nulls become the text
        // null.
        params.put("skin_id", "" + id);
        params.put("skin_name", "" + name);
        // The vip value repeats the id and name with the flag. For example, id "7", name "cat" and
        // true give "7-cat-true".
        params.put("vip", id + "-" + name + "-" + String.valueOf(isVip));

        Context context = AppContextProvider.getContext();
        ReportSdk.onEventObject(context, CLICK_USER_CLICK_CHOOSE_ROLE, params);
    }

    public static void CLICK_USER_CLICK_ROLE_CATE_FREQ(Context callerContext) {
        // The event is sent with the context from AppContextProvider; the callerContext argument
        // takes no part in it. The same holds for the other three ROLE_CATE methods.
        Context context = AppContextProvider.getContext();
        ReportSdk.onEvent(context, CLICK_USER_CLICK_ROLE_CATE_FREQ);

    }

    public static void CLICK_USER_CLICK_ROLE_CATE_ALL(Context callerContext) {
        Context context = AppContextProvider.getContext();
        // Each category kind, whether frequent, all, more or other, has its own id, so the tapped
        // kind is known from the id and no parameters are sent.
        ReportSdk.onEvent(context, CLICK_USER_CLICK_ROLE_CATE_ALL);

    }

    public static void CLICK_USER_CLICK_ROLE_CATE_MORE(Context callerContext) {
        Context context = AppContextProvider.getContext();
        ReportSdk.onEvent(context, CLICK_USER_CLICK_ROLE_CATE_MORE);
    }

    public static void CLICK_USER_CLICK_ROLE_CATE_OTHER(Context callerContext) {
        Context context = AppContextProvider.getContext();
        ReportSdk.onEvent(context, CLICK_USER_CLICK_ROLE_CATE_OTHER);
    }

    public static void CLICK_USER_CLICK_ROLE_CATE_TO_BOARD(String id,String name, boolean isVip) {
        HashMap<String, String> params = new HashMap<>();
        // Same layout as CLICK_USER_CLICK_CHOOSE_ROLE, but under cate_id and cate_name.
        params.put("cate_id", "" + id);
        params.put("cate_name", "" + name);
        // Joined the same way as the choose-role vip value, for example "4-pets-false".
        params.put("vip", id + "-" + name + "-" + String.valueOf(isVip));

        Context context = AppContextProvider.getContext();
        ReportSdk.onEventObject(context, CLICK_USER_CLICK_ROLE_CATE_TO_BOARD, params);
    }

    public static void CLICK_USER_CLICK_ROLE_NO_VIP() {

        Context context = AppContextProvider.getContext();
        // The non-VIP and VIP role clicks are separate ids, so the user's status is carried by the
        // choice of method.
        ReportSdk.onEvent(context, CLICK_USER_CLICK_ROLE_NO_VIP);
    }

    public static void CLICK_USER_CLICK_ROLE_VIP() {
        Context context = AppContextProvider.getContext();
        // A bare ReportSdk event. The VIP state comes only from calling this method rather than
        // CLICK_USER_CLICK_ROLE_NO_VIP.
        ReportSdk.onEvent(context, CLICK_USER_CLICK_ROLE_VIP);
    }


}
