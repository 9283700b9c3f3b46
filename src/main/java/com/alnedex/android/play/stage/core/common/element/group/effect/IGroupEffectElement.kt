package com.alnedex.android.play.stage.core.common.element.group.effect

/**
 * 表示一个附加于整体的效果元素
 */
interface IGroupEffectElement
