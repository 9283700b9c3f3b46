/*
 * Defines a file-private string constant TAG, visible only within this file.
 */
@file:JvmName("StylePageActivityKt")

package com.alnedex.android.style.ui

private const val TAG: String = "StylePageActivity"
