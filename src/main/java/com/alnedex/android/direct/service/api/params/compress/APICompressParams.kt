/*
 * Image compression type constants; only the no-compression code exists.
 */
package com.alnedex.android.direct.service.api.params.compress

class APICompressParams {
    companion object {
        /**
         * 暂不压缩图片
         */
        val COMPRESS_TYPE_NONE = 1
    }

}
