/*
 * Factory for TypedMaterialElement; normal wraps the given element with an empty type string.
 */
package com.alnedex.android.direct.service.bean

class TypedMaterialElementCreator {
    companion object {

        fun normal(element: MaterialElement): TypedMaterialElement {
            return TypedMaterialElement("", element)
        }
    }

}
