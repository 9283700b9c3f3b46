package com.callevex.android.inner

/** Where the foreground video sits in a picture-in-picture merge, in background pixels. */
class FgRect {
    var x: Int = 0
    var y: Int = 0
    var width: Int = 0
    var height: Int = 0
}
