/*
 * Pairs an optional banner batch with an optional work list response; both start null.
 */
package com.alnedex.android.direct.service.bean

import com.alnedex.android.direct.service.api.material.WorkInfoListResp

open class BatchWorkBaseResp {

    var banner: BatchWithBanner? = null
    var work: WorkInfoListResp? = null
}
