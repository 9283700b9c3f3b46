/*
 * Callback that receives a chosen skin color as a string.
 */
package com.alnedex.android.page.stage.ui.main.operate.bar.content.action.bone.skin

interface SkinColorListener{
    fun onColorChoose(color:String)
}
