/*
 * Holds the broadcast event name string constants used by the library.
 */
package com.callevex.android.library

class ConstEvent{
   companion object{

      const val  BROADCAST_EVENT_USER_MAKE_BACKGROUND = "USER_MAKE_BACKGROUND"


   }
}
