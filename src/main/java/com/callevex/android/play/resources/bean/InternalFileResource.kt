/*
 * Tags a resource as an app-internal file by fixing its type at construction.
 */
package com.callevex.android.play.resources.bean

import com.callevex.android.play.resources.type.ResourceType

/**
 * 用于标识应用内部文件资源类型
 */
class InternalFileResource: BaseResource() {
    init {
        type = ResourceType.INTERNAL_FILE.ordinal
    }
}
