/*
 * Pairs a processor with its request code and forwards each result to it unchanged.
 */
package com.callevex.android.library.util

import android.content.Intent

class ActivityResultProcessorItem(
  val requestCode: Int,
  val processor: ActivityResultProcessor
) : ActivityResultProcessor {
  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    processor.onActivityResult(requestCode, resultCode, data)
  }
}
