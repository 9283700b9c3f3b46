/*
 * Holds converted background elements split into vertical and horizontal lists.
 */
package com.alnedex.android.direct.service.bean

class BGForceMaterialElement {
    var vertical = arrayListOf<BackgroundMaterialElement>()

    var horizontal = arrayListOf<BackgroundMaterialElement>()

}
