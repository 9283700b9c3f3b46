/*
 * Holds the authorized time window returned by the validity query.
 */
package com.alnedex.android.direct.service.api.material.extra

class MaterialValidTime {
    /*** 资源授权开始时间 */
    var valid_start_time: Long = 0
    /*** 资源授权结束时间 */
    var valid_end_time: Long = 0
}
