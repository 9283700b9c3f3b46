/*
 * Response model holding a single give count, defaulting to zero.
 */
package com.alnedex.android.direct.service.api.sale

data class GiveRecordResp(var giveNum: Int = 0)
