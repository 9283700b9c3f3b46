/*
 * Holds the success status code, kept apart from APIErrorCode.
 */
package com.alnedex.android.basics.service.api

object APINormalCode {
    //网络请求成功状态码
    const val OK = 200
}
