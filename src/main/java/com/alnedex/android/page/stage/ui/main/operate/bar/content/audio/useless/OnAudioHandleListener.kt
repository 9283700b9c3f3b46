package com.alnedex.android.page.stage.ui.main.operate.bar.content.audio.useless

/**
 * 监听音频处理执行结果。
 */
interface OnAudioHandleListener {
    /**
     * 处理开始回调
     */
    fun onHandleStart()

    /**
     * 处理失败回调
     */
    fun onHandleFail()

    /**
     * 处理成功回调
     * @param outFile 输出文件
     */
    fun onHandleEnd(outFile: String?)
}
