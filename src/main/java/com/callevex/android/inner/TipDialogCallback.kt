package com.callevex.android.inner

/**
 * Receiver of the tip dialog's answers (TipDialogUtil.showTipsDialog); the dialog calls none yet.
 */
interface TipDialogCallback
