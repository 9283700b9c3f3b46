package com.callevex.android.inner

import java.nio.charset.Charset

object CharsetHolder {
    @JvmField
    val CHARSET: Charset = Charsets.UTF_8
}
