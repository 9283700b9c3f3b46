/*
 * Pairs a GPUImage filter type with its preset adjustment value.
 */
package com.syneren.media.process.image.ui.view

import jp.co.cyberagent.android.gpuimage.FilterType

class ImageFilterBean(
    var filterType: FilterType,
    var adjust: Int// 对应滤镜预设值
)
