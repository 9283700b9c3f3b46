/*
 * Names a file under the app's external Downloads storage, deleting any existing copy.
 */
package com.callevex.android.library.io

import android.content.Context
import android.os.Environment

class AndroidBinaryFile(
  context: Context,
  dir: String,
  name: String
) : AndroidFile(context, Environment.DIRECTORY_DOWNLOADS, dir, name)
