/*
 * Material resource with a path and a name, both empty by default.
 */
package com.brinotia.pieces.template.player.three.dimen.ui.player.model

class J3oRes(
    var j3oPath: String,
    var j3oName: String
) : MaterialRes() {
    constructor() : this("", "")
}
