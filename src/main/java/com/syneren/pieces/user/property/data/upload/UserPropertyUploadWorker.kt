/*
 * Gives a static entry point taking user property lists grouped under string keys.
 */
package com.syneren.pieces.user.property.data.upload

import com.syneren.pieces.user.property.bean.BaseProperty

class UserPropertyUploadWorker {
    companion object {
        fun uploadProperty(propertyMap: Map<String, List<BaseProperty>>) {

        }
    }
}
