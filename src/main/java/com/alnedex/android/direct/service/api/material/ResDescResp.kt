package com.alnedex.android.direct.service.api.material

import com.alibaba.fastjson.annotation.JSONField

/**
 * 资源描述
 */
class ResDescResp {

    /**
     * 下载的zip包地址
     */
    @JSONField(name = "zip_uri")
    var zipUri = ""

    /**
     * 资源名称
     */
    var name = ""

    /**
     * 资源类型
     */
    var mimeType = ""

    /**
     * 资源地址
     */
    var uri = ""

    /**
     * 本地存储的名字
     */
    var local_name = ""

    /**
     * 位置估计描述
     */
    var position = ""
}
