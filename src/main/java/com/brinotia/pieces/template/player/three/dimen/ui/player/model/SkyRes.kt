/*
 * Material resource with an integer type and a string-to-string image map.
 */
package com.brinotia.pieces.template.player.three.dimen.ui.player.model

class SkyRes(val type: Int, val imgMap: Map<String, String>) : MaterialRes()
