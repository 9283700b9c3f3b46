/*
 * Mutable holder pairing raw response bytes with their type string.
 */
package com.alnedex.android.basics.service.third.network

class HttpResponse @JvmOverloads constructor(var data: ByteArray, var type: String)
