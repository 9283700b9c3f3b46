/*
 * Combines delegating and mutable value contracts with access to a source.
 */
package com.callevex.android.inner;

public interface DataSourceHolder extends DelegatingValue, MutableValue {
   GridItemScope getSource();
}
