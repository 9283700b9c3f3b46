/*
 * Moves stage data from the older per-ID storage into a caller-supplied worker, then deletes the
 * old entry. For each ID it checks for data under the derived key and hands the old string to the
 * worker. It clears that key only after the worker returns.
 */
package com.alnedex.android.play.stage.persistence.migration

import com.alnedex.android.play.stage.persistence.PlayStagePersistenceModule

class OldDataMigration {
    companion object {
        /**
         * 根据需要迁移的ID列表检测是否是存在老数据，如果有则迁移
         */
        fun executeMigrateIfNeed(idList: List<String>,
                                 migrationTargetWorker: MigrationTargetWorker) {
            for (it in idList) {
                if (PlayStagePersistenceModule.hasElementList(
                        PlayStagePersistenceModule.makeElementKey(
                            it
                        )
                    )
                ) {
                    // If migrate throws, the clear below is never reached, so the old entry stays
                    // stored.
                    migrationTargetWorker.migrate(
                        it, PlayStagePersistenceModule.getOldElementListString(it)
                    )
                    //如果老数据迁移成功，则删除老数据
                    PlayStagePersistenceModule.clearElementList(
                        PlayStagePersistenceModule.makeElementKey(
                            it
                        )
                    )
                }
            }
        }
    }
}
