package com.alnedex.android.direct.service.api.material

/**
 * 场景中所需的场景模型类型
 */
enum class SceneType(var type: Int) {
    /**
     * 天空
     */
    SKY(1),

    /**
     * 地板
     */
    FLOOR(2)
}
