package com.callevex.android.inner

import android.content.Context
import androidx.appcompat.app.AlertDialog

/**
 * The app's dialog builder: an AppCompat alert-dialog builder, optionally with a theme.
 */
open class DialogBuilder @JvmOverloads constructor(context: Context, themeResId: Int = 0) :
    AlertDialog.Builder(context, themeResId)
