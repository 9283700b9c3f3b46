/*
 * Describes a skeleton material by type, compression value, URL, name and description.
 */
package com.alnedex.android.direct.service.bean

class SkeletonMaterialTypeBeanOnApi {
    var type: Int = 0//使用type
    var compres: Int = 0//是否压缩
    var url: String = ""
    var name: String = ""
    var desc: String = ""
}
