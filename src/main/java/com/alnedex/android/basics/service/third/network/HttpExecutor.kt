/*
 * Transport abstraction that sends bytes of a given type with an HTTP method and may throw any
 * Throwable; executeForResult also returns an HttpResponse.
 */
package com.alnedex.android.basics.service.third.network

abstract class HttpExecutor {

    @Throws(Throwable::class)
    abstract fun execute(method: String, url: String, type: String, data: ByteArray)

    @Throws(Throwable::class)
    abstract fun executeForResult(method: String, url: String, type: String, data: ByteArray): HttpResponse
}
