/*
 * Named, typed batch of DramaInfo entries with a scenario number.
 */
package com.alnedex.android.direct.service.bean

open class BatchWithWork {

    var scenario: Int= 0
    var type: Int= 0
    var name: String = ""
    var list: List<DramaInfo> = ArrayList()
}
