package com.callevex.android.inner

import android.view.View

// Click listeners under the names the 3D editor's files use; each ignores a repeat tap within
// 500 ms, as ViewExtensions.setOnClick does.

fun View.clicks(action: (View) -> Unit) = ViewExtensions.setOnClick(this, action)

fun View.click(action: (View) -> Unit) = ViewExtensions.setOnClick(this, action)

fun View.app_onClick(action: (View) -> Unit) = ViewExtensions.setOnClick(this, action)

fun View.onViewClick(action: (View) -> Unit) = ViewExtensions.setOnClick(this, action)

fun View.setOnClickAction(action: (View) -> Unit) = ViewExtensions.setOnClick(this, action)

fun View.setClickAction(action: (View) -> Unit) = ViewExtensions.setOnClick(this, action)

fun View.singleClick(action: (View) -> Unit) = ViewExtensions.setOnClick(this, action)

fun View.setOnSingleClick(action: (View) -> Unit) = ViewExtensions.setOnClick(this, action)

fun View.onSingleClick(action: (View) -> Unit) = ViewExtensions.setOnClick(this, action)

fun View.onClickFast(action: (View) -> Unit) = ViewExtensions.setOnClick(this, action)

fun View.clickWithTrigger(action: (View) -> Unit) = ViewExtensions.setOnClick(this, action)

fun View.clickThrottle(action: (View) -> Unit) = ViewExtensions.setOnClick(this, action)

fun View.clickDebouncing(action: (View) -> Unit) = ViewExtensions.setOnClick(this, action)
