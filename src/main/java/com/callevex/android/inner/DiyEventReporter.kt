package com.callevex.android.inner

/**
 * Marker of the DIY role flow's analytics events; LogUtils.prepareReporter takes it before a
 * DIY event is logged.
 */
object DiyEventReporter
