/*
 * Provides DEFAULT_LIST, whose five entries all reference one shared TEMPLE.
 */
package com.brinotia.threedimen.element

object ThreeDimenElementData {

    val DEFAULT_LIST = mutableListOf(
        TEMPLE,
        TEMPLE,
        TEMPLE,
        TEMPLE,
        TEMPLE,
    )

}
