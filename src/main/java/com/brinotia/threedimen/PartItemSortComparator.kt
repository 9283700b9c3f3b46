/*
 * Orders part tabs by their sort value, lowest first.
 */
package com.brinotia.threedimen

class PartItemSortComparator : Comparator<PartItem> {

    override fun compare(first: PartItem, second: PartItem): Int {
        return compareValues(first.sort, second.sort)
    }
}
