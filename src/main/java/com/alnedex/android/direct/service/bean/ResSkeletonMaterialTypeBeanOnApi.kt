package com.alnedex.android.direct.service.bean

/**
 * type uses the same 0/1/2 codes as ResourceInfo.type.
 */
class ResSkeletonMaterialTypeBeanOnApi {
    // 资源的类型
    var res_type : Int = 0

    // 数据类型
    /**
     * 0：本地资源
     * 1：阿里云dsl文件
     * 2：远端dsl文件
     */
    var type : Int = 0

    // 资源地址
    var url : String = ""

    // 名称
    var name : String = ""

    // 封面
    var icon :String  = ""

    // 是否压缩 0:否 1:是
    var compress  :Int  = 0
}
