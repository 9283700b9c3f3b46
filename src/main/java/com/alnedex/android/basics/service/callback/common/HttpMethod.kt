/*
 * Lists two HTTP request methods, POST and GET, as enum constants.
 */
package com.alnedex.android.basics.service.callback.common

enum class HttpMethod {
    POST,
    GET
}
