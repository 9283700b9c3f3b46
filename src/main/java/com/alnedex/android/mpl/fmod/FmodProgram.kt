/*
 * Ties FMOD to a component's lifecycle: it initializes FMOD on create if needed and closes it on
 * destroy if it is initialized.
 */
package com.alnedex.android.mpl.fmod

import android.content.Context
import org.fmod.FMOD

class FmodProgram {

    fun onCreate(context: Context) {
        if (!FMOD.checkInit()) {
            FMOD.init(context)
        }

    }

    fun onDestory() {
        if (FMOD.checkInit()) {
            FMOD.close()
        }
    }

}
