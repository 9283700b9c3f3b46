/*
 * Interface that only extends ParameterValueFactory and adds no members of its own.
 */
package com.callevex.android.inner;

public interface DisplayListener extends ParameterValueFactory {
}
