/*
 * Marks a resource as an absolute file by setting its type at construction.
 */
package com.callevex.android.play.resources.bean

import com.callevex.android.play.resources.type.ResourceType

/**
 * 用于标示文件类型
 */
class FileResource: BaseResource() {

    init {
        type = ResourceType.ABSOLUTE_FILE.ordinal
    }

}
