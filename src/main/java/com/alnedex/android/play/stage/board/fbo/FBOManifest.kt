/*
 * Declares an empty class with no members or behaviour.
 */
package com.alnedex.android.play.stage.board.fbo

class FBOManifest
