/*
 * Callback contract that delivers one activity result to one handler.
 */
package com.callevex.android.library.util

import android.content.Intent

interface ActivityResultProcessor {

  fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
}
