package com.alnedex.android.direct.service.bean.media.video

//水印：0-无水印，1-логотип

@Retention(AnnotationRetention.RUNTIME)
annotation class VideoWatermark {
    /**
     * Runtime retention keeps this annotation visible to reflection; codes sit in its companion.
     */
    companion object {
        /**VideoWatermark type - none*/
        const val WATERMARK_TYPE_NONE = 0

        /**VideoWatermark type - normal*/
        const val WATERMARK_TYPE_NORMAL = 1
    }
}
