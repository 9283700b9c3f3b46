/*
 * Holds thump_count and thump_status as plain ints that default to zero.
 */
package com.alnedex.android.direct.service.bean

class ThumbBean {
    var thump_count = 0
    var thump_status = 0
}
