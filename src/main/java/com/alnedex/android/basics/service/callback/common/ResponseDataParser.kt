/*
 * Turns a response JSON string into the callback's typed result value.
 */
package com.alnedex.android.basics.service.callback.common

interface ResponseDataParser<T> {

    fun parse(jsonString: String): T

}
