/*
 * Plain holder for a category id and name, both default-filled.
 */
package com.alnedex.android.direct.service.bean.common.category

class CategoryBean {

    var id: Int = 0

    var name: String = ""
}
