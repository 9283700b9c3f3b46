package com.callevex.android.inner

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import org.slf4j.Logger

/**
 * List shorthands: first / last element (throwing on an empty list) and the element at an index
 * or null when the index is outside the list.
 */
object CollectionsUtils {
    @JvmStatic
    fun <T> first(list: List<T>): T = list.first()

    @JvmStatic
    fun <T> last(list: List<T>): T = list.last()

    @JvmStatic
    fun <T> getOrNull(index: Int, list: List<T>): T? = list.getOrNull(index)
}

/** The element at index, or null when index is outside the list. */
fun <T> getOrNullAt(index: Int, list: List<T>): T? = list.getOrNull(index)

fun <T> itemAtOrNull(index: Int, list: List<T>): T? = list.getOrNull(index)

fun <T> itemOrNull(index: Int, list: List<T>): T? = list.getOrNull(index)

/**
 * Maps built from key/value pairs, in the order given.
 */
object MapUtils {
    @JvmStatic
    fun mapOf(vararg pairs: Pair<String, Any?>): Map<String, Any?> = linkedMapOf(*pairs)

    @JvmStatic
    fun toMap(vararg pairs: Pair<String, Any>): HashMap<String, Any> = hashMapOf(*pairs)
}

/**
 * Log shorthands and tab-title text; see CommonUtils.
 */
object LogTextUtils {
    @JvmStatic
    fun logWithInt(label: String, value: Int, logger: Logger) = logger.info(label + value)

    @JvmStatic
    fun asString(text: CharSequence?): String = text?.toString() ?: ""
}

/** A tab title as a String; null becomes "". */
fun toDisplayText(text: CharSequence?): String = text?.toString() ?: ""

fun textOf(text: CharSequence?): String = text?.toString() ?: ""

fun stringOf(text: CharSequence?): String = text?.toString() ?: ""

/** Hides the soft keyboard that is open for this view's window. */
fun View.hideSoftInput() {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(windowToken, 0)
}

/** The same, with the keyboard service taken from activity. */
fun View.hideSoftInput(activity: Activity) {
    val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(windowToken, 0)
}

fun hideSoftInputFromWindow(view: View) = view.hideSoftInput()
