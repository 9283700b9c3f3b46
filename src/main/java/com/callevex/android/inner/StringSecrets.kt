@file:JvmName("StringSecrets")

package com.callevex.android.inner

import com.alnedex.android.basics.service.util.AesEncryptUtils

/**
 * The prefix that marks a sealed text.
 */
const val SEALED_PREFIX = "0001"

/**
 * Seals a text for the server: AesEncryptUtils.aesEncrypt gives "0001" + Base64 of its AES form.
 */
fun String.encrypt(): String = AesEncryptUtils.aesEncrypt(this)

/**
 * Opens a text sealed by encrypt, given without its "0001" prefix.
 */
fun String.decrypt(): String = AesEncryptUtils.aesDecrypt(this)

/**
 * The key of a stored item: prefix followed by the id, e.g. "draft_" and 7 give "draft_7".
 */
fun Long.concatWithLong(prefix: String): String = prefix + this
