package com.alnedex.android.direct.service.data.param.route.pay

/**
 * 付费产品类型枚举
 */
enum class PayForWhat {
    /** 普通会员或免费视频资源 **/
    VIP_RESOURCE,
    /** VIP专属服务 **/
    VIP_SERVICE,
    /** VIP剧本 **/
    PURE_LOVE,
    /** 售卖商品 **/
    SELL_GOODS,
    /** VIP专属剧 **/
    VIP_DIY,
    /** VIP文转语2D **/
    VIP_TO_VOICE_2D,
    /** VIP文转语3D **/
    VIP_TO_VOICE_3D,
    /** 网文配音 **/
    AI_NARRATE,
    /** AI对话 **/
    AI_TALK,
    /** 上传背景图 **/
    UPLOAD_BACKGROUND,
    /** 去除水印 **/
    WATERMARK_REMOVAL,
    /** BANNER **/
    BANNER,
    /** 1元看更多剧 **/
    PEGG
}
