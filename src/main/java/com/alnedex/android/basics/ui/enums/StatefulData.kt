package com.alnedex.android.basics.ui.enums

class StatefulData<D>(val data: D) {

    /**
     * Every wrapper starts at INIT, whatever data it holds.
     */
    var state = ViewDataState.INIT

}
