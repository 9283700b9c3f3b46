/*
 * Interface that is both a reflected property and a no-argument function, exposing its value and
 * its delegate getter.
 */
package com.callevex.android.inner;

import kotlin.jvm.functions.Function0;
public interface DelegatingValue extends ReflectedProperty, Function0 {

  Object get();

  PropertyGetter getDelegate();
}
