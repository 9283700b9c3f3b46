package com.alnedex.android.play.stage.core.common.element.always

/**
 * 一直显示的Element
 */
interface AlwaysShowElement
