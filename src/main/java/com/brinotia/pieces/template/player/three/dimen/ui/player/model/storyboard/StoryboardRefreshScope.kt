/*
 * Refresh scopes carried by plans like StoryboardPropBaseAnimationPlan's refreshScope field.
 */
package com.brinotia.pieces.template.player.three.dimen.ui.player.model.storyboard

/** 修改后需要刷新的范围。 */
enum class StoryboardRefreshScope {
    NONE,
    LOCAL_ACTION,
    LOCAL_PATH,
    LOCAL_BGM,
    TIMELINE_STRUCTURE
}
