/*
 * Holds a list of element wrappers with a pack string and a hasMore flag that defaults to true.
 */
package com.brinotia.threedimen.fragment.scene

import com.brinotia.threedimen.element.ThreeDimenElementWrapper

class TypeDataWrapper (
    var list: List<ThreeDimenElementWrapper>,
    var pack: String = "",
    var hasMore: Boolean = true
) {
}
