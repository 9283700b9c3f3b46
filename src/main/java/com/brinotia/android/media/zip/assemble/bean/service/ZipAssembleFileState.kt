/*
 * Status codes for a zip file: 10x in progress, 11x failures, 200 finished.
 */
package com.brinotia.android.media.zip.assemble.bean.service

enum class ZipAssembleFileState(val code : Int) {
    /**
     * 普通状态码
     */
    JUST_KNOWN(100),
    WORKING(101),


    /**
     * 错误状态吗
     */
    FAIL_NETWORK(110),
    /**
     * Failure codes start at 110.
     */
    FAIL_CONTENT_DESC(111),

    /**
     * 终极状态码
     */
    FINISH(200),
}
