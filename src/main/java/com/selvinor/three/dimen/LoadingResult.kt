/*
 * Base loading outcome holding a success flag, a code and a reason.
 */
package com.selvinor.three.dimen

open class LoadingResult {
    var result: Boolean  = false
    var code: Int  = 0
    var reason: String?  = ""
}
