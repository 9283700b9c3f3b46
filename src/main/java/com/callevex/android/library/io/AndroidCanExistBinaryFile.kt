/*
 * Names a file under the app's external Downloads storage, keeping any existing copy.
 */
package com.callevex.android.library.io

import android.content.Context
import android.os.Environment

class AndroidCanExistBinaryFile(
    context: Context,
    dir: String,
    name: String
) : AndroidCanExistFile(context, Environment.DIRECTORY_DOWNLOADS, dir, name)
