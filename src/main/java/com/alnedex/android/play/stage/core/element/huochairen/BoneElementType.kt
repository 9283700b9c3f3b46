/*
 * Two bone element kinds. The names are lowercase, so valueOf must use that case.
 */
package com.alnedex.android.play.stage.core.element.huochairen

enum class BoneElementType {
    //普通效果
    normal,
    //场景效果
    scene
}
