package com.brinotia.threedimen.widget

/**
 * One entry of the bottom operation bar: its icon, its position id within the menu level and its
 * label.
 */
class OperationElement(val imgResourceId: Int, val type: Int, val name: String)
