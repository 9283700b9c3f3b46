package com.callevex.android.inner

import android.content.Context
import android.content.SharedPreferences
import com.alnedex.android.basics.appcompat.context.ContextHolder

/**
 * A private key-value store of the app kept under its own name (one preferences file per name).
 * The file is opened, and created when missing, on construction.
 */
class NamedLocalStorage(val name: String) {

    val preferences: SharedPreferences =
        ContextHolder.appContext.getSharedPreferences(name, Context.MODE_PRIVATE)
}
