package com.brinotia.android.user.novice.guide

/**
 * 新手引导
 */
class NoviceGuideManifest
