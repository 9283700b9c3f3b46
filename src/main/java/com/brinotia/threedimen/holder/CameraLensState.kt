package com.brinotia.threedimen.holder

/**
 * 相机镜头 holder 所用状态模型。
 */
internal data class CameraLensState(
    val title: String = "",
    val isSelected: Boolean = false,
    val isTransition: Boolean = false,
    val onClick: () -> Unit = {},
)
