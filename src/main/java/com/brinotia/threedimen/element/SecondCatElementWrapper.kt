/*
 * Carries a category's name, English name, catId and selection flag.
 */
package com.brinotia.threedimen.element

class SecondCatElementWrapper(isSelect: Boolean, val name: String, val nameEn: String, var catId: Int): BaseElementWrapper(isSelect)
