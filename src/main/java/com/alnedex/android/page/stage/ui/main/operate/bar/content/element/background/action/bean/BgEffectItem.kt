/*
 * Holds a display name, an effect action key and a drawable resource id.
 */
package com.alnedex.android.page.stage.ui.main.operate.bar.content.element.background.action.bean

class BgEffectItem(
    var name: String, var action : String,
    var drawable : Int
) {

}
