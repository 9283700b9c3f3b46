package com.alnedex.android.play.stage.core.common.element.fixed

/**
 * 表示一个固定的元素
 */
interface IFixedElement
