/*
 * Node of a singly linked chain of int-keyed entries. clone copies the whole chain after this node
 * by recursing on next, sharing the data objects. jmeClone makes a shallow copy, which cloneFields
 * then fills with cloner-made copies of data and next.
 */
package com.callevex.android.inner;

public final class ListNode implements Cloneable, JmeCloneable {

    public final int key;
    public Object data;
    public ListNode next;

    public ListNode(int key, Object data, ListNode next) {
        this.key = key;
        this.data = data;
        this.next = next;
    }

    @Override
    public final ListNode clone() {
        try {
            ListNode node = (ListNode) super.clone();

            ListNode next = this.next;
            node.next = next != null ? next.clone() : null;
            return node;
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    @Override
    public final void cloneFields(Cloner cloner, Object original) {
        this.data = cloner.clone(this.data);
        this.next = (ListNode) cloner.clone(this.next);
    }

    @Override
    public final Object jmeClone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError();
        }
    }

    @Override
    public final String toString() {
        return this.key + " => " + this.data;
    }
}
