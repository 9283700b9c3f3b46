/*
 * Immutable one-element collection built on ImmutableSetBase: size is 1, iteration yields the
 * single element, and asList returns an ImmutableList of it.
 */
package com.callevex.android.inner;

public final class SingletonImmutableList<E> extends ImmutableSetBase<E> {
    public final transient E element;


    public SingletonImmutableList(E element) {
        // rejects null
        element.getClass();
        this.element = element;
    }


    @Override
    public ReadOnlyIterator<E> iterator() {
        return new SingleElementIterator(this.element);
    }

    @Override
    public int size() {
        return 1;
    }

    @Override
    public boolean contains(Object object) {
        // Delegates to the element's equals, so contains(null) is false under the equals contract.
        return this.element.equals(object);
    }

    @Override
    public int hashCode() {
        // Equals the element's hash, which matches the Set rule that a set's hash is the sum of
        // its elements' hashes.
        return this.element.hashCode();
    }

    @Override
    public int copyIntoArray(int i, Object[] objArr) {
        // Writes the element at offset i and returns the next free index, i + 1.
        objArr[i] = this.element;
        return i + 1;
    }

    @Override
    public boolean isPartialView() {
        return false;
    }

    @Override
    public final ImmutableList asList() {
        return ImmutableList.of(this.element);
    }

    @Override
    public String toString() {
        String obj = this.element.toString();
        StringBuilder sb = new StringBuilder(obj.length() + 2);
        sb.append('[');
        sb.append(obj);
        sb.append(']');
        return sb.toString();
    }

    @Override
    public Object writeReplace() {
        return super.writeReplace();
    }
}
