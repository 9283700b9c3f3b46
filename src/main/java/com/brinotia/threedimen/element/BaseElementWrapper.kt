package com.brinotia.threedimen.element

/**
 * Base of the list-item wrappers: holds only the selection flag that adapters toggle.
 */
open class BaseElementWrapper(var isSelect: Boolean)
