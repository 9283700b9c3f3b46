/*
 * Carries a skeleton id and an action type, both empty strings by default, which
 * ActionPageFragment stores as JSON in its arguments.
 */
package com.alnedex.android.page.user.user.action

class ActionListSignal {
    var skeleton_id: String = ""
    var action_type: String = ""

    companion object {
        fun newInstance(
            skeleton_id: String,
            action_type: String
        ): ActionListSignal {
            val signal = ActionListSignal()
            signal.skeleton_id = skeleton_id
            signal.action_type = action_type
            return signal
        }
    }
}
