/*
 * Holds a single descriptive name constant for the library.
 */
package com.alnedex.android.mpl.core

class MPLCore {

    companion object {
        val MPL = "media processing library"
    }

}
