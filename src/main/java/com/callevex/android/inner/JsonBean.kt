package com.callevex.android.inner

/**
 * Marks a class (or member) that is built by reflection, so it has to keep its name and fields.
 */
@Retention(AnnotationRetention.BINARY)
annotation class JsonBean
