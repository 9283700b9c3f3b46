/*
 * Wraps a fixed data value with a mutable ViewDataState that starts at INIT.
 */
package com.alnedex.android.basics.ui.enums

/**
 * The JvmName renames stop the property accessors from clashing with the explicit
 * getData/getState/setState methods on the JVM.
 */
class StatefulData<D>(@get:JvmName("dataValue") val data: D) {

    var state = ViewDataState.INIT
        @JvmName("stateValue") get
        @JvmName("setStateValue") set

    fun getData(): D = data

    fun getState(): ViewDataState = state

    fun setState(state: ViewDataState) {
        this.state = state
    }

}
