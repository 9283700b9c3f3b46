package com.callevex.android.inner

/**
 * 根舞台: the stage a root frame element belongs to.
 */
interface RootStage
