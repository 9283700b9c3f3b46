/*
 * Abstract callback for ListNode2 events; subclasses supply the handling in onEvent.
 */
package com.callevex.android.inner;

public abstract class ResultHandler2 {
    public abstract void onEvent(ListNode2 listNode2);
}
