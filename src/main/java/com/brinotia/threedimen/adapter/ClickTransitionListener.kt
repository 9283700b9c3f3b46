/*
 * Receives the transition item the user tapped in the list.
 */
package com.brinotia.threedimen.adapter

import com.brinotia.threedimen.fragment.transition.TransitionItemData

interface ClickTransitionListener {
    fun clickTransition(transition: TransitionItemData)
}
