/*
 * Holds one page of 3D element wrappers together with its pack value and a flag for whether more
 * pages remain.
 */
package com.brinotia.threedimen.fragment.prop

import com.brinotia.threedimen.element.ThreeDimenElementWrapper

class TypeDataWrapper(
    var list: MutableList<ThreeDimenElementWrapper>,
    var pack: String = "",
    var hasMore: Boolean = true
)
