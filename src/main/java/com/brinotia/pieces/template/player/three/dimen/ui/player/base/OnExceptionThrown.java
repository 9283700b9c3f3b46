/*
 * Single-method callback that hands a raised Throwable to a listener.
 */
package com.brinotia.pieces.template.player.three.dimen.ui.player.base;

public interface OnExceptionThrown {
    void onExceptionThrown(Throwable e);
}
