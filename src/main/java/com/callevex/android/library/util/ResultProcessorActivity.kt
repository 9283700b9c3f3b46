/*
 * Lets an activity expose its result-processor manager so other code can register processors.
 */
package com.callevex.android.library.util

interface ResultProcessorActivity {
  fun queryActivityResultProcessorManager(): ActivityResultProcessorManager
}
