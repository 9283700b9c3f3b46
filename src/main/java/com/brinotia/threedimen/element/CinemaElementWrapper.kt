/*
 * Element wrapper whose selection state comes from isSelect alone.
 */
package com.brinotia.threedimen.element

/**
 * Only isSelect is passed on to BaseElementWrapper as the selection flag.
 */
class CinemaElementWrapper(select: Boolean, position: Int, isSelect: Boolean): BaseElementWrapper(isSelect)
