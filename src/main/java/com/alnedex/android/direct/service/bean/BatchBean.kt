/*
 * Groups an optional banner batch, an optional learn batch and a list of work batches.
 */
package com.alnedex.android.direct.service.bean

open class BatchBean {

    var banner: BatchWithBanner? = null
    var learn: BatchWithLearn? = null
    var work: List<BatchWithWork> = ArrayList()

}
