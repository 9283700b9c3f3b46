/*
 * Count plus a list of AiTask entries; count is stored separately, not derived from tasks.
 */
package com.alnedex.android.direct.service.bean.tweet

class AllTasks {
    var count: Int = 0
    var tasks: List<AiTask> = arrayListOf()
}
