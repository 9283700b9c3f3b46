/*
 * Represents a text item on the stage. It keeps its text attributes (colour, size, typeface,
 * background, word-art list and timed text content) as fields and forwards drawing and edits to a
 * TextDrawHelper. installAsync must run first: it builds and installs the helper and records
 * success or failure in an ElementInstallHelper, which doesFinished and doesFailInstall read.
 * Until then every helper call is skipped by null-safe access, so the update methods still change
 * fields but nothing is redrawn. The element also acts as the TextDrawDataProxy that the helper
 * queries back for size, colour, width and content.
 */
package com.alnedex.android.play.stage.core.element.text

import android.graphics.Color
import com.alibaba.fastjson.annotation.JSONField
import com.alnedex.android.play.stage.core.common.element.StageElement
import com.alnedex.android.play.stage.core.common.element.support.install.IElementInstaller
import com.alnedex.android.play.stage.core.draw.common.element.text.TextAttr
import com.alnedex.android.play.stage.core.draw.common.element.text.TextBackground
import com.alnedex.android.play.stage.core.draw.common.element.text.TextDrawDataProxy
import com.alnedex.android.play.stage.core.draw.common.element.text.TimedTextContent
import com.alnedex.android.play.stage.core.draw.common.element.text.TimedTextContentAttr
import com.alnedex.android.play.stage.core.draw.common.element.text.TimedTextContentCreator
import com.alnedex.android.play.stage.core.draw.common.element.text.WordArtAttr
import com.alnedex.android.play.stage.core.draw.text.TextDrawHelper
import com.alnedex.android.play.stage.core.element.text.support.TextElementSupport
import com.alnedex.android.play.stage.core.support.ElementInstallHelper
import org.slf4j.LoggerFactory

class TextElement : StageElement(), IElementInstaller,TextDrawDataProxy {

    companion object{
        val logger = LoggerFactory.getLogger(TextElement::class.java)

        /**
         * At-time drawing is skipped while the deprecated text field equals this value. It is
         * public and mutable, so other code can change it.
         */
        var TEXT_HINT = ""


        var ELEMENT_NAME = "text"
            private set

        /**
         * Sets the starting textSize and is the divisor in queryTextSizeRatio.
         */
        var DEFAULT_TEXT_SIZE = 60
            private set
    }


    /**
     * Returned unchanged by queryMaxWidth for the helper to read.
     */
    var textMaxWidth = 0f

    var text_background: TextBackground? = null

    //废弃属性
    @Deprecated("use timed_text_content recommend")
    var text = ""

    /**
     * Parsed by Color.parseColor in queryTextColor, which throws IllegalArgumentException on a
     * string it cannot parse.
     */
    var textColor = "#77000000"

    /**
     * Stored as an Int, so updateTextSize truncates: 75.9 becomes 75.
     */
    var textSize = DEFAULT_TEXT_SIZE

    var typefacePath = ""

    var timed_text_content : TimedTextContent = TimedTextContentCreator.createUnset()

    var max_show_lines = TextAttr.MAX_SHOW_LINES_FULL

    var textArtAttrList = mutableListOf<WordArtAttr>()

    /**
     * -1 is the value clearWordArtAttr restores. updateWordArtAttr replaces it with the caller's
     * id.
     */
    var textArtAttrId : Int = -1



    /**
     * Fixed at 30 whatever the current size or fields are.
     */
    override fun queryMinTextSize(): Int {
        return 30
    }

    override fun queryMaxShowLines(): Int {
        return max_show_lines
    }

    override fun showDelete(): Boolean {
        return true
    }

    override fun showMove(): Boolean {
        return true
    }

    override fun showScale(): Boolean {
        return true
    }

    override fun canDelete(): Boolean {
        return true
    }

    override fun canMove(): Boolean {
        return true
    }
    override fun canScale(): Boolean {
        return true
    }

    /**
     * Only the at-time path checks TEXT_HINT. Realtime drawing below always goes to the helper.
     */
    override fun onDrawSelfAtTime(paintArg: Map<String, Any>, relativeTime: Int) {
        if(text != TEXT_HINT){
            textDrawHelper?.drawAtTime(relativeTime,paintArg)
        }

    }

    override fun onDrawSelfRealTime(paintArg: Map<String, Any>) {
        textDrawHelper?.drawRealTime(paintArg)
    }

    override fun performSelect(x: Int, y: Int): StageElement? {
        return performDefaultSelect(x,y)
    }

    /**
     * Only the horizontal distance feeds the size change. distanceY is ignored.
     */
    override fun onUserScale(distanceX: Int, distanceY: Int) {
        textDrawHelper?.acceptTextSizeChange(distanceX.toFloat())
        logger.info("onUserScale distanceX:$distanceX")
    }

    override fun onUserScaleByGesture(px: Float, py: Float, scaleFactor: Float) {
        textDrawHelper?.acceptTextSizeChangeByScale(scaleFactor)
    }


    /**
     * Excluded from fastjson in both directions, so a deserialized element has no helper until
     * installAsync runs.
     */
    @JSONField(serialize = false, deserialize = false)
    var textDrawHelper: TextDrawHelper? = null


    @JSONField(serialize = false, deserialize = false)
    private val installHelper = ElementInstallHelper(this)



    init {
        this.name = ELEMENT_NAME
    }

    /**
     * The support hook runs before the helper exists. prepareDrawRealtime runs only after
     * install() returns true, and the outcome is signalled to installHelper either way.
     */
    override fun installAsync() {
        TextElementSupport.onTextElementInstall(this)
        textDrawHelper = TextDrawHelper(this, this)
        if(textDrawHelper == null){
            installHelper.signInstallFail()
        }else{
            if(textDrawHelper!!.install()){
                textDrawHelper!!.prepareDrawRealtime()
                installHelper.signInstallSuccess()
            }else{
                installHelper.signInstallFail()
            }
        }
    }

    override fun doesFinished(): Boolean {
        return installHelper.doesFinished()
    }

    override fun doesFailInstall(): Boolean {
        return installHelper.doesFailInstall()
    }


    override fun queryMaxWidth(): Float {
        return textMaxWidth
    }

    override fun queryTimedTextContent(): TimedTextContent {
        return timed_text_content
    }

    override fun updateTimedTextContent(timedTextContent: TimedTextContent) {
        timed_text_content = timedTextContent

        //此处需要更新显示
        textDrawHelper?.onUpdateTimedTextContent()
    }

    override fun queryTextBackground(): TextBackground? {
        return text_background
    }

    /**
     * A background with an empty source_url is stored as null, yet the original argument still
     * goes to the helper. Returns false when no helper exists.
     */
    override fun updateTextBackground(textBackground: TextBackground?): Boolean {
        if(textBackground == null){
            text_background = null
        }else{
            if(textBackground.source_url.isEmpty()){
                text_background = null
            }else{
                text_background = textBackground
            }
        }
        return textDrawHelper?.updateTextBackground(textBackground) ?: false
    }

    override fun queryTextSize(): Float {
        return textSize.toFloat()
    }

    override fun updateTextSize(newTextSize: Float) {
        // Only the field changes here. No helper call follows, so no redraw is triggered.
        this.textSize = newTextSize.toInt()
    }

    override fun onPrepareDrawRealTime() {
        super.onPrepareDrawRealTime()
        textDrawHelper?.prepareDrawRealtime()
    }

    override fun onPrepareDrawAtTime(relativeTime: Int) {
        super.onPrepareDrawAtTime(relativeTime)
        textDrawHelper?.onPrepareDrawAtTime(relativeTime)
    }


    override fun queryTypefaceFile(): String {
        return typefacePath
    }

    override fun updateTypeface(typefacePath: String) {
        this.typefacePath = typefacePath
        textDrawHelper?.changeTextTypeface(typefacePath)
    }

    fun requestHelper(): TextDrawHelper? {
        return textDrawHelper
    }

    override fun queryTextColor(): Int {
        return Color.parseColor(textColor)
    }

    override fun queryTextSizeRatio(): Float {
        // For example, textSize 90 with DEFAULT_TEXT_SIZE 60 gives 1.5.
        return textSize.toFloat() / DEFAULT_TEXT_SIZE
    }

    override fun queryWordArtAttr(): List<WordArtAttr> {
        return textArtAttrList
    }

    override fun updateWordArtAttr(textId: Int, wordArtAttrList: List<WordArtAttr>) {
        this.textArtAttrId = textId
        // Clears and refills the element's own list, so the instance returned by queryWordArtAttr
        // stays the same. The argument is copied first, so passing that same list keeps its contents.
        val newAttrList = wordArtAttrList.toList()
        textArtAttrList.clear()
        textArtAttrList.addAll(newAttrList)
    }


    override fun clearWordArtAttr() {
        textArtAttrId = -1
        textArtAttrList.clear()
    }

    override fun updateTextColor(color: String) {
        textColor = color
        logger.info("updateTextColor color:$color")
        textDrawHelper?.changeTextColor(color)
    }


    // text_from_type 2: text added by the user
    fun queryUserAddText() : String{
        // Reads the first timed entry, so an empty timed_text_list makes first() throw
        // NoSuchElementException. Any other source type logs an error and yields an empty string.
        if(timed_text_content.text_from_type == TimedTextContentAttr.TEXT_FROM_TYPE_USER_ADD){
            return timed_text_content.timed_text_list.first().text
        }else{
            logger.error("queryUserAddText from the type not match: "+timed_text_content.text_from_type)
            return ""
        }
    }

    fun queryRealtimeText() : String{
        // Falls back to an empty string, and to -1 for the index below, while no helper is
        // installed.
        return textDrawHelper?.realtimeDrawText ?: ""
    }

    fun queryRealtimeTextIndex() : Int{
        return textDrawHelper?.realtimeDrawTextIndex ?: -1
    }

    fun doesUserAddText() : Boolean {
        return timed_text_content.text_from_type == TimedTextContentAttr.TEXT_FROM_TYPE_USER_ADD
    }

    // text_from_type 1: text transcribed from audio
    fun isAudioTrnasText() : Boolean{
        return timed_text_content.text_from_type == TimedTextContentAttr.TEXT_FROM_TYPE_AUDIO_TRANS
    }

    fun updateUserAddText(text : String){
        // The stored text changes only for user-added content, but the helper is told about the
        // new text in every case.
        if(timed_text_content.text_from_type == TimedTextContentAttr.TEXT_FROM_TYPE_USER_ADD){
            timed_text_content.timed_text_list.first().text = text
        }

        textDrawHelper?.changeText(text)
    }

    fun queryRecordId(): Long {
        return timed_text_content.record_id
    }

    fun updateRecordId(recordId: Long) {
        // The id is written through TimedTextContentCreator and not assigned directly on
        // timed_text_content.
        TimedTextContentCreator.setRecordId(timed_text_content,recordId)
    }


    /**
     * roleId is declared on StageElement, and this element only sets it.
     */
    fun updateRoleId(id : Int){
        roleId = id
    }
}
