/*
 * Builds an offset from posX and posY and passes it, with the owner's gesture state, to a
 * foundation gestures call.
 */
package com.callevex.android.inner

class FlingCoroutine(val owner: GestureOwner, val posX: Float, val posY: Float) {

    suspend fun fling() {
        androidx.compose.foundation.gestures.a.a(owner.gestureState, ResourceHelper.offsetOf(posX, posY))
    }
}
