package com.alnedex.android.direct.service.bean

/**
 * A material category; level 0 is a top category.
 */
open class MaterialElementTypeOnApi(
    var cate_id: Int = 0,
    var name: String = "",
    var level: Int = 0
) {
    var isSelected: Boolean = false
}
