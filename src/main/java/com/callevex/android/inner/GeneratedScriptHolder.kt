package com.callevex.android.inner

import com.alnedex.android.direct.service.bean.ConversationScript

/**
 * The dialogue script the AI generation screen hands back to the talk start screen: set when the
 * user takes a generated script, taken (and cleared) by ThreeDimenAITalkStartActivity.onRestart.
 */
object GeneratedScriptHolder {
    @JvmStatic
    var pendingScript: ConversationScript? = null
}
