/*
 * Carries one undoable bone change as a string of bone data.
 */
package com.alnedex.android.play.stage.core.draw.huochairen.rollback

class BoneItemOperate(val boneData: String)
