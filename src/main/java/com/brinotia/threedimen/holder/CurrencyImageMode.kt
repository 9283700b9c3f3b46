/*
 * Names four image modes for currency display, with no behavior attached.
 */
package com.brinotia.threedimen.holder

enum class CurrencyImageMode {
    Drawable,
    Image,
    GifLoop,
    Empty
}
