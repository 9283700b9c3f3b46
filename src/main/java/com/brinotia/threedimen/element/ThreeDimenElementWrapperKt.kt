/*
 * Defines TEMPLE, one shared element whose id is the clock at initialization.
 */
package com.brinotia.threedimen.element

val TEMPLE = ThreeDimenElement(
    System.currentTimeMillis(),
    "ciga",
    "https://imgs.example/data/cms/2021-07-23/51e435fde21a4cfe9fd15f7a92901301.png"
)
