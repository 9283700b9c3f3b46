package com.callevex.android.inner

import android.content.Context
import android.os.Bundle
import org.slf4j.Logger

/** A Bundle holding one int under key; see EnumNames.bundleOfInt. */
fun bundleOfInt(value: Int, key: String): Bundle = EnumNames.bundleOfInt(value, key)

fun intBundle(value: Int, key: String): Bundle = EnumNames.bundleOfInt(value, key)

fun buildBundle(value: Int, key: String): Bundle = EnumNames.bundleOfInt(value, key)

/** Logs a label followed by an id. */
fun logWithId(label: String, id: Any?, logger: Logger) = logger.info(label + id)

/** A short toast; see ToastHandler. */
fun showShortToast(context: Context, text: String) = ToastHandler.showShortToast(context, text)

/** A short toast in the default style; see ToastHandler. */
fun showDefaultToast(context: Context, text: String) = ToastHandler.showDefaultToast(context, text)
