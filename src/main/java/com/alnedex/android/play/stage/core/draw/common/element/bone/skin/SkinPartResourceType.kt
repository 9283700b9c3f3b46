/*
 * Integer codes that say how an attachment's img_url is read.
 */
package com.alnedex.android.play.stage.core.draw.common.element.bone.skin

object SkinPartResourceType {
	const val UNKNOWN = 0
	const val IMG = 1
	const val COLOR = 2
}
