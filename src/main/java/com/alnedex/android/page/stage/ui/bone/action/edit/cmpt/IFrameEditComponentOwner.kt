/*
 * Declares a type that hands out the component provider used by frame editing.
 */
package com.alnedex.android.page.stage.ui.bone.action.edit.cmpt

interface IFrameEditComponentOwner {

    val componentProvider: IFrameEditComponentProvider

}
