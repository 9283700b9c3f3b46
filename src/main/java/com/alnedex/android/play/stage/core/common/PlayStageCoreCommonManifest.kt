/*
 * Declares an empty class with no members or behavior.
 */
package com.alnedex.android.play.stage.core.common

class PlayStageCoreCommonManifest
