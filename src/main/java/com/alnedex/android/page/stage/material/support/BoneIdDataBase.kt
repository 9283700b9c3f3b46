/*
 * Holds a bone id constant readable anywhere but writable only within this class.
 */
package com.alnedex.android.page.stage.material.support

class BoneIdDataBase {
    companion object {
        var HUO_CHAI_REN = 1001
            private set;
    }
}
