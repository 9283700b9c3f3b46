package com.alnedex.android.direct.service.api.material

import com.alibaba.fastjson.annotation.JSONField

/**
 * 素材信息
 */
class DiyThreeDimenMaterialInfoResp {

    /**
     * 素材Id
     */
    var id: Long = 0

    /**
     * 素材名
     */
    var name: String = ""

    /**
     * 素材模型路径
     */
    @JSONField(name = "j3o_url")
    var j3oUrl: String = ""

    /**
     * 素材缩略图
     */
    var icon: String = ""

    /**
     * 相关资源描述
     */
    @JSONField(name = "res_desc")
    var resDesc: Map<String, String> = mutableMapOf()

    /**
     * 物料类型
     */
    @JSONField(name = "type_name")
    var typeName: String = ""

    /**
     * 该物料对应的模型 缩放参数
     */
    @JSONField(name = "r_desc")
    var rDesc: String = ""

    /**
     * 素材是否可用
     */
    var status: Int = 1

    /**
     * 用于关联样式点绑定材质图
     */
    var attr = ""
}
