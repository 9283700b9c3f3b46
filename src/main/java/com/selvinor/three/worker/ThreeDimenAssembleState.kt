package com.selvinor.three.worker

/**
 * 三维组装的相关状态
 */
enum class ThreeDimenAssembleState(val code: Int) {

    /**
     * Codes 10x mark progress, 11x failures and 200 success.
     */
    PREPARE(100), // 准备下载
    DOWNING(101), //下载中
    WORKING(102), // 拼装中
    FAIL_NETWORK(110), // 失败
    FAIL(111), // 失败
    SUCCESS(200), // 成功
    FORMAT_ERROR(112),// 格式错误 或者 不支持
    UNZIP_FAIL(113), // 解压缩错误
}
