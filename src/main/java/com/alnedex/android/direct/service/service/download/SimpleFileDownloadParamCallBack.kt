package com.alnedex.android.direct.service.service.download

/**
 * 简单的文件下载结果回调，附带一个值
 */
interface SimpleFileDownloadParamCallBack {

    /**
     * Called when a download completes; url identifies the task, as in onFail and
     * onProgressChange.
     */
    fun onSuccess(url: String, path: String)

    /**
     *
     * @param  url           标识下载任务对象
     * @param  message     失败原因描述
     *
     */
    fun onFail(url: String, code: Int, message: String)

    /**
     * 进度回调
     *
     * @param url       标识下载任务对象
     * @param now       当前进度
     * @param all       文件大小
     */
    fun onProgressChange(url: String, now: Long, all: Long)

}
