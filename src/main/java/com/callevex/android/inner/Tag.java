/*
 * Empty interface with no methods; implementing it adds only a type.
 */
package com.callevex.android.inner;

public interface Tag {
}
