/*
 * Receives the drag start position, position swaps, a swiped position and the drag stop.
 */
package com.brinotia.threedimen.proxy;

public interface OnItemPositionListener {

    void onItemMoved(int position);

    void onItemSwap(int srcPosition, int targetPosition);

    void onItemSwapStart(int position);

    void onItemSwapStop();
}
