/*
 * Callback interface through which an event's name and string argument are delivered.
 */
package com.alnedex.android.basics.service.event

interface EventListener {
    fun onEvent(name: String, arg: String)
}
