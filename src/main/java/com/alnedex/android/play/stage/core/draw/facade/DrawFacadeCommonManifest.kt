/*
 * Declares an empty class with no members, fields or behavior.
 */
package com.alnedex.android.play.stage.core.draw.facade

class DrawFacadeCommonManifest {
}
