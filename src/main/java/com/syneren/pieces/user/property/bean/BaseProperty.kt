/*
 * Shared base for property beans; needUpload starts false, and UserPropertyFilter never sets it.
 */
package com.syneren.pieces.user.property.bean

open class BaseProperty {
    var needUpload: Boolean = false
}
