/*
 * Suspends while passing input to ce7.e with im5.Main, returning its result.
 */
package com.callevex.android.inner

suspend fun asyncMainJob(input: ja7): Any? = ce7.e(input, im5.Main)
