/*
 * Holds an element's Long id, name and image URL, all reassignable.
 */
package com.brinotia.threedimen.element

class ThreeDimenElement(var id: Long, var name: String, var imgUrl: String)
