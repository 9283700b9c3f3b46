/*
 * Emboss settings: a three-part light direction, ambient light, specular strength and blur radius.
 */
package com.alnedex.android.play.stage.core.draw.common.element.text

class WordArtEmBossMaskAttr{

    var director = floatArrayOf(2.0f,2.0f,1.0f) //三维方向
    var light = 0.2f                         //环境光
    var specular  = 4f                  //反光
    var blur   = 2f                     //模糊半径
}
