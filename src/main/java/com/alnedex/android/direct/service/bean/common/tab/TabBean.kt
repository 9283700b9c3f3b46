/*
 * Tab holder with name, id and level, defaulting to empty or zero.
 */
package com.alnedex.android.direct.service.bean.common.tab

class TabBean {

    var name: String = ""

    var id: Int = 0

    var level:Int = 0
}
