package com.alnedex.android.basics.service.callback.sync.shorttime

/**
 * The outcome of a blocking call: code 200 with data, or another code with a message.
 */
class StatefulResponse<D> {
    var code: Int = 0
    var message: String = ""
    var data: D? = null
}
