/*
 * Pairs a MaterialElement with a fixed type string, while the element itself stays reassignable.
 */
package com.alnedex.android.direct.service.bean

data class TypedMaterialElement(val type: String,
                                var element: MaterialElement)
