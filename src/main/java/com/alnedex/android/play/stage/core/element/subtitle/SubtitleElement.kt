/*
 * Fixed, always-shown subtitle element that the user cannot move, scale or delete. All drawing
 * goes through a SubtitleDrawHelper that is created only in installAsync. Before that, the draw
 * and prepare calls do nothing, and queryShowingSentenceList returns an empty list. The element
 * also serves as the SubtitleDrawProxy handed to that helper, exposing its text color, typeface
 * path, size, word-art attributes and background through the query/update pairs.
 * ElementInstallHelper tracks the install state, and installAsync marks it successful.
 */
package com.alnedex.android.play.stage.core.element.subtitle

import android.graphics.Color

import com.alibaba.fastjson.annotation.JSONField
import com.alnedex.android.play.stage.core.common.element.StageElement
import com.alnedex.android.play.stage.core.common.element.always.AlwaysShowElement
import com.alnedex.android.play.stage.core.common.element.fixed.IFixedElement
import com.alnedex.android.play.stage.core.common.element.support.install.IElementInstaller
import com.alnedex.android.play.stage.core.draw.common.element.subtitle.SubtitleContent
import com.alnedex.android.play.stage.core.draw.common.element.subtitle.SubtitleDrawProxy
import com.alnedex.android.play.stage.core.draw.common.element.subtitle.SubtitleSentence
import com.alnedex.android.play.stage.core.draw.common.element.text.TextBackground
import com.alnedex.android.play.stage.core.draw.common.element.text.WordArtAttr
import com.alnedex.android.play.stage.core.draw.subtitle.SubtitleDrawHelper
import com.alnedex.android.play.stage.core.support.ElementInstallHelper

class SubtitleElement: StageElement(),
    IElementInstaller, IFixedElement, AlwaysShowElement, SubtitleDrawProxy {

    companion object {

        val ELEMENT_NAME = "subtitle"
    }

    @JSONField(deserialize = false, serialize = false)
    private var drawHelper: SubtitleDrawHelper? = null

    var content = SubtitleContent()
    /**
     * Held as an Android color int. updateTextColor converts from a color string.
     */
    var textColor = Color.WHITE
    var typefacePath = ""
    var text_size = 60f

    //字幕支持艺术字效果
    var textArtAttrId = -1;
    /**
     * Kept as the same list instance; updateWordArtAttr and clearWordArtAttr change its contents
     * rather than replacing it.
     */
    var textArtAttrList = mutableListOf<WordArtAttr>()

    var textBackground: TextBackground? = null

    @JSONField(deserialize = false, serialize = false)
    private val installerHelper = ElementInstallHelper(this)

    init {
        name = ELEMENT_NAME
    }

    override fun onDrawSelfRealTime(paintArg: Map<String, Any>) {
        super.onDrawSelfRealTime(paintArg)
        drawHelper?.drawRealTime(paintArg)
    }

    override fun onDrawSelfAtTime(paintArg: Map<String, Any>, relativeTime: Int) {
        super.onDrawSelfAtTime(paintArg, relativeTime)
        drawHelper?.drawAtTime(relativeTime, paintArg)
    }

    override fun onPrepareDrawRealTime() {
        super.onPrepareDrawRealTime()
        drawHelper?.prepareDrawRealTime()
    }

    override fun onPrepareDrawAtTime(relativeTime: Int) {
        super.onPrepareDrawAtTime(relativeTime)
        drawHelper?.prepareDrawAtTime(relativeTime)
    }

    /**
     * Falls back to an empty list until installAsync has created the helper.
     */
    fun queryShowingSentenceList(): List<SubtitleSentence> = drawHelper?.getShowingSentenceList() ?: listOf()

    override fun showDelete(): Boolean {
        return false;
    }

    override fun canScale(): Boolean {
        return false;
    }

    override fun showScale(): Boolean {
        return false;
    }

    override fun canMove(): Boolean {
        return false;
    }

    override fun showMove(): Boolean {
        return false;
    }

    override fun performSelect(x: Int, y: Int): StageElement? {
        return performDefaultSelect(x, y)
    }

    override fun canDelete(): Boolean {
        return false;
    }

    override fun installAsync() {
        // This element is passed twice, as the element and as the draw proxy. The helper receives
        // whichever content object is held at this moment, so assigning a new content afterwards
        // does not change what the helper was constructed with.
        drawHelper = SubtitleDrawHelper(this, content, this)
        // Success is signalled straight after the helper is built; this method has no failure path
        // of its own.
        installerHelper.signInstallSuccess()
    }

    override fun doesFinished(): Boolean {
        return installerHelper.doesFinished()
    }

    override fun doesFailInstall(): Boolean {
        return installerHelper.doesFailInstall()
    }

    override fun queryTextColor() = textColor

    override fun updateTextColor(color: String) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, leaving
        // textColor unchanged.
        textColor = Color.parseColor(color)
    }

    override fun queryTypefaceFile() = typefacePath

    override fun updateTypeface(typefacePath: String) {
        this.typefacePath = typefacePath
    }

    override fun queryWordArtAttr() = textArtAttrList

    override fun updateWordArtAttr(textId: Int, wordArtAttrList: List<WordArtAttr>) {
        // The id is stored before the list is replaced.
        this.textArtAttrId = textId;
        // The list is cleared and refilled in place. The argument is copied first, so passing
        // this same list, for example the one from queryWordArtAttr, keeps its contents.
        val newAttrList = wordArtAttrList.toList()
        this.textArtAttrList.clear()
        this.textArtAttrList.addAll(newAttrList)
    }

    override fun clearWordArtAttr() {
        // Resets both the id and the list together, so the pair returns to the same state as a
        // newly created element.
        this.textArtAttrId = -1;
        this.textArtAttrList.clear()
    }

    override fun queryTextBackground() = textBackground

    override fun updateTextBackground(textBackground: TextBackground?) {
        this.textBackground = textBackground;
    }

    override fun queryTextSize() = this.text_size

    override fun updateTextSize(textSize: Float) {
        this.text_size = textSize
    }
}
