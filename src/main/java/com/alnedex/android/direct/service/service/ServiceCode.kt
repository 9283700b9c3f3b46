/*
 * Maps kinds of service outcome to integer codes: 405 to 408 for login, data, cancellation and
 * environment problems, and 900 for traffic.
 */
package com.alnedex.android.direct.service.service

enum class ServiceCode(val code: Int) {

    /**
     * 当前用户需要登录
     */
    USER_NEED_LOGIN(405),
    /**
     * 数据错误<br>
     * 主要针对应用中的数据逻辑无法操作
     */
    DATA_ERROR(406),
    /**
     * 操作被取消
     */
    USER_CANCEL(407),
    /**
     * 环境异常
     */
    ENVIRONMENT_ERROR(408),
    /**
     * 流量错误<br>
     * 用户选择'不允许使用流量'的情况下访问了网络服务
     */
    NETWORK_TRAFFIC_ERROR(900)
}
