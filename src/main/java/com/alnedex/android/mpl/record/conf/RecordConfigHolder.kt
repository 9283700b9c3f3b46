/*
 * Hands out new RecordConfig and RecordPlayConfig instances that use only their default parameter
 * values.
 */
package com.alnedex.android.mpl.record.conf

/**
 * Feature 创建用于自定义录音和播放参数
 */
class RecordConfigHolder {
    companion object {
        fun getRecordConfig(): RecordConfig {
            return RecordConfig()
        }

        fun getRecordPlayConfig(): RecordPlayConfig {
            return RecordPlayConfig()  }
    }
}
