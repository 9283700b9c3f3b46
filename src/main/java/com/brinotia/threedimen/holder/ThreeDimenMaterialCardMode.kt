/*
 * Picks the material card style: either the normal layout or the album layout.
 */
package com.brinotia.threedimen.holder

enum class ThreeDimenMaterialCardMode {
    Normal,
    Album,
}
