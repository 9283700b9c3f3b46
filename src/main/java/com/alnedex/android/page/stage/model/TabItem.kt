/*
 * Tab entry with string id, name and integer id; the no-argument constructor gives empty strings
 * and 0.
 */
package com.alnedex.android.page.stage.model

class TabItem(

    var id:String,

    var name:String,

    var idOfInt:Int

) {

    constructor():this("","",0)
}
