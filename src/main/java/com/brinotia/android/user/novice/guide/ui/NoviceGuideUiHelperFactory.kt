/*
 * Builds a NoviceGuideUiHelper from an event name and a click listener.
 */
package com.brinotia.android.user.novice.guide.ui

/**
 * 创建新手引导功能UI辅助类工厂
 */
class NoviceGuideUiHelperFactory {
    companion object {
        fun createUiHelper(event: String, onGuideUiClickListener: OnGuideUiClickListener): NoviceGuideUiHelper {
            return NoviceGuideUiHelper(event, onGuideUiClickListener)
        }
    }
}
