/*
 * Lists the seven lifecycle states that Stage3DSessionHost moves between.
 */
package com.brinotia.pieces.template.player.three.dimen.ui.player.session

enum class Stage3DSessionState {
    Idle,
    Starting,
    Running,
    Paused,
    Releasing,
    Released,
    Failed
}
