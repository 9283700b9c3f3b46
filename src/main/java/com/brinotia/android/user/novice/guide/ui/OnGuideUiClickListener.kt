/*
 * Callback that receives the event name when a guide's click zone is tapped.
 */
package com.brinotia.android.user.novice.guide.ui

/**
 * 点击新手引导UI监听
 */
interface OnGuideUiClickListener{
    fun onClick(eventName: String)
}
