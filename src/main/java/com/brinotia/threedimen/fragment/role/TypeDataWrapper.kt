/*
 * Groups a list of element wrappers with a pack string and a hasMore flag.
 */
package com.brinotia.threedimen.fragment.role

import com.brinotia.threedimen.element.ThreeDimenElementWrapper

class TypeDataWrapper(
    var list: List<ThreeDimenElementWrapper>,
    var pack: String = "",
    var hasMore: Boolean = true,
)
