package com.brinotia.threedimen.element

/**
 * Names four distinct Int status codes, each a multiple of 256.
 */
object ThreeDimenElementStatus {
    val DEFAULT = 256
    val DOWNLOADING = 512
    val OVER = 768
    val NONE = 1024
}
