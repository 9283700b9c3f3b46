/*
 * Named, typed batch of LearnVideo entries; the list starts empty.
 */
package com.alnedex.android.direct.service.bean

open class BatchWithLearn {

    var type: Int  = 0
    var name: String = ""
    var list: List<LearnVideo> = ArrayList()

}
