/*
 * Integer codes for the two good kinds: picture 0, GIF 1.
 */
package com.alnedex.android.page.stage.service.create.ai.session.paragraph.element.builder

object GoodElementType {
    val PICTURE = 0
    val GIF = 1
}
