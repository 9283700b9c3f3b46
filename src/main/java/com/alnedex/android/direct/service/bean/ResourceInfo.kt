package com.alnedex.android.direct.service.bean

/**
 * status defaults to 2 (completed) and privacy to 1 (private), so an instance left unset reads as
 * finished and private.
 */
open class ResourceInfo {

    var action_id: Long = 0
    var create_time: Long = 0

    /**
     * 资源类型
     * 0  LOCAL
     * 1  ALIYUN_DSL_FILE
     * 2  REMOTE_DSL_FILE
     */
    var type: Int = 0

    /**
     * 资源名称
     */
    var name: String = ""

    /**
     * 资源封面图
     */
    var img_url: String = ""

    /**
     * 大图状态
     * 0  未完成uos转换
     * 1  转换失败
     * 2  已完成
     */
    var status: Int = 2

    /**
     * 本地资源 默认私有
     */
    var privacy = 1
}
