package com.callevex.android.inner;

/**
 * A property value that can be read through get() and exposes its delegate getter.
 */
public interface DelegatingValue extends ReflectedProperty, Producer {

  Object get();

  PropertyGetter getDelegate();
}
