package com.alnedex.android.basics.service.bean.param

import android.net.Uri
import java.io.File

/**
 * What one multipart upload sends: the file under fileKey, plus its type, format, biz and uid as
 * form fields.
 */
class FileUploadParam {
    var fileKey: String? = null
    lateinit var file: File
    var fileType: Int? = null
    var format: String? = null
    var mimeType: String? = null
    var uri: Uri? = null
    var type: Int = 0
    var uid: Long = 0
    var biz: String? = null
}
