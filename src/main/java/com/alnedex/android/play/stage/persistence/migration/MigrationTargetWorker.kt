/*
 * Contract for a callback that migrates one ID's stored stage data.
 */
package com.alnedex.android.play.stage.persistence.migration

interface MigrationTargetWorker {
    /**
     * 数据迁移的真正执行内容
     */
    fun migrate(id: String, stageData: String)
}
