/*
 * Three page states: NOT_INSTALL, CREATE and DESTROY.
 */
package com.brinotia.android.ui.state

enum class PageState {
    NOT_INSTALL,
    CREATE,
    DESTROY
}
