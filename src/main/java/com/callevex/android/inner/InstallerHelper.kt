package com.callevex.android.inner

/**
 * Install state of an element that has nothing to load.
 */
class InstallerHelper {
    var finished: Boolean = false
}
