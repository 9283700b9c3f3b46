package com.callevex.android.inner;

/**
 * 一个整数标签{@link #tag}与一个值{@link #value}的组合。
 */
public final class TaggedValue {
    public final int tag;
    public final Object value;

    /**
     * The constructor takes the value first and the int second, and stores the int as tag.
     */
    public TaggedValue(Object value, int type) {
        this.tag = type;
        this.value = value;
    }
}
