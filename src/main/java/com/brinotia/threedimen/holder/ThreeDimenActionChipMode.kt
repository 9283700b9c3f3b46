/*
 * Two chip layouts: Album chips are smaller, orange-accented and narrower-texted.
 */
package com.brinotia.threedimen.holder

enum class ThreeDimenActionChipMode {
    Normal,
    Album,
}
