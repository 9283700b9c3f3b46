/*
 * Holds two shared WrappedAdapter instances, each created once around a singleton converter.
 */
package com.callevex.android.inner;

public abstract class ConverterPair {

    public static final WrappedAdapter first = new WrappedAdapter(FirstConverter.INSTANCE);
    public static final WrappedAdapter second = new WrappedAdapter(SecondConverter.INSTANCE);

}
