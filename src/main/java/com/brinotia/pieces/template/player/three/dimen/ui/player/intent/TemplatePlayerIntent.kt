/*
 * Reads the route parameters of a launch intent into a draft path and a play-script scene.
 */
package com.brinotia.pieces.template.player.three.dimen.ui.player.intent

import android.content.Intent
import com.alnedex.android.direct.service.bean.PlayScriptScene
import com.callevex.android.library.router.RouteHelpUtil

class TemplatePlayerIntent {
  var playScriptScene: PlayScriptScene = PlayScriptScene.MOLD
  var draftPath = ""

  fun parseIntent(intent: Intent): Boolean {
    val map = RouteHelpUtil.getRouteMapParam(intent)
    map["draft_path"]?.let {
      draftPath = it as String
    }

    // The scene parameter is required: if it is missing, or names no PlayScriptScene constant,
    // this throws. The method returns true only when a non-empty draft path was given.
    val sceneName = map["scene"] as String
    playScriptScene = PlayScriptScene.valueOf(sceneName)
    return draftPath.isNotEmpty()
  }
}
