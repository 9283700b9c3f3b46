/*
 * Forwards action-list change notices to the single registered AnimationActionListListener.
 * setListener replaces any earlier one. Before a listener is set, or after unsetListener, a no-op
 * listener absorbs the calls, so onListChange needs no null check.
 */
package com.alnedex.android.play.stage.core.draw.huochairen.action.list

class HuoChaiRenActionListHelper {

    private var listener:AnimationActionListListener = EMPTY_LISTENER

    fun onListChange(){
        listener.onBoneActionListChanged()
    }

    fun setListener(listener:AnimationActionListListener){
        this.listener = listener
    }

    fun unsetListener(){
        listener = EMPTY_LISTENER
    }

    companion object{
        private val EMPTY_LISTENER = object :AnimationActionListListener{
            override fun onBoneActionListChanged() {

            }
        }
    }

}
