/*
 * Holds the string keys for app events, such as the tab request key that MainViewEventService
 * posts with. Each key is a var that gets its text in the init block, which runs once on first
 * access to the object. Because they are vars, a key can be reassigned at runtime, and every later
 * reader would then see the new text.
 */
package com.alnedex.android.direct.service.event

object EventContract {

    /**
     * 用户登录了
     */
    var USER_LOGIN: String

    /**
     * 用户信息发生变化
     */
    var USER_INFO_CHANGE: String

    /**
     * 用户注册了
     */
    var USER_REGISTER: String

    /**
     * 退出登陆
     */
    var USER_LOGOUT: String

    /**
     * 发现页连续点击
     */
    var DISCOVERY_FRAGMENT_DOUBLE_CLICK: String

    /**
     * 作品点赞状态发生变化，点赞或取消点赞
     */
    var CLICK_LIKE: String

    /*
 * 选择官方布景
 */
    var CHOOSE_MATERIAL: String

    /*
     * 删除官方布景/自定义素材
     */
    var OPERATE_MATERIAL: String

    /*
     * 舞台草稿区域事件
     */
    var STAGE_DRAFT_CHANGED: String

    /*
     * 改变  画板  BG  区域
     */
    var CHANGE_BOARD_IMAGE_BG: String

    /*
     * 改变  画板  TOOL  区域
     */
    var CHANGE_BOARD_IMAGE_TOOL: String

    /*
     * 导航栏  tab  页请求跳转  事件
     */
    var MAIN_VIEW_TAB_REQUEST: String

    /*
     * 使用背景乐
     */
    var USE_BGM: String

    /*
     * 使用音效
     */
    var USE_SOUND_EFFECT: String

    /*
     * 分享视频时，通知演示页去登录
     */
    var SHARE_VIDEO: String

    /*
     * 发现红点
     * */
    var MSG_HINT: String

    /*
     * 发布作品成功
     * */
    var SEND_SUCCESS: String

    /**
     * 视频加水印 进度
     */
    var VIDEO_WATER_MASK_PROGRESS: String

    /**
     * 小红人列表变化
     */
    var BONE_SKIN_LIST_CHANGED: String
    /**
     * 用户换肤
     */
    var USER_CHANGE_SKIN: String

    /**
     * 微信支付成功
     */
    var WECHAT_PAY_RESULT: String

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so this value is set
     * here and then set again, unchanged, in init. The same holds for the next four keys.
     */
    var ADD_BG_FREQ: String = "add_bg_feq"

    var BONE_BUY_SUCCESS: String = "bone_buy_success"

    var USER_BUY_RESULT: String = "user_buy_result"

    var USER_CHOOSE_ROLE: String = "user_choose_role"

    var USER_TALK_ROLE: String = "user_talk_role"

    /**
     * Assigns the keys declared without initializers; Kotlin requires each of them to be assigned
     * here before the object finishes initializing.
     */
    init {
        USER_LOGIN = "user_login"
        USER_INFO_CHANGE = "user_info_change"
        USER_REGISTER = "user_register"
        USER_LOGOUT = "user_logout"
        DISCOVERY_FRAGMENT_DOUBLE_CLICK = "double_click"
        CLICK_LIKE = "click_like"
        CHOOSE_MATERIAL = "choose_material"
        OPERATE_MATERIAL = "operate_material"
        STAGE_DRAFT_CHANGED = "stage_draft_changed"
        CHANGE_BOARD_IMAGE_BG = "change_board_image_bg"
        CHANGE_BOARD_IMAGE_TOOL = "change_board_image_tool"
        MAIN_VIEW_TAB_REQUEST = "main_view_tab_request"
        USE_BGM = "use_bgm"
        USE_SOUND_EFFECT = "use_sound_effect"
        SHARE_VIDEO = "share_video"
        MSG_HINT = "msg_hint"
        // The text differs from the constant's name, so any code matching on a raw literal must
        // use send_work.
        SEND_SUCCESS = "send_work"
        VIDEO_WATER_MASK_PROGRESS = "video_water_mask_progress"
        BONE_SKIN_LIST_CHANGED = "bone_skin_list_changed"
        USER_CHANGE_SKIN = "USER_CHANGE_SKIN"
        WECHAT_PAY_RESULT = "wechat_pay_notice"
        ADD_BG_FREQ = "add_bg_feq"
        BONE_BUY_SUCCESS = "bone_buy_success"
        USER_BUY_RESULT = "user_buy_result"
        USER_CHOOSE_ROLE = "user_choose_role"
        USER_TALK_ROLE = "user_talk_role"
    }
}
