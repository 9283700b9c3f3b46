package com.callevex.android.inner

/**
 * The default toast style; ToastHandler.showToast(resId, style, context) takes it as its style.
 */
class ToastStyle {
    companion object
}
