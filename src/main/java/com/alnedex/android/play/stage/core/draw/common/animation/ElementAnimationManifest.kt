/*
 * Declares ElementAnimationManifest as an empty class without members.
 */
package com.alnedex.android.play.stage.core.draw.common.animation

class ElementAnimationManifest
