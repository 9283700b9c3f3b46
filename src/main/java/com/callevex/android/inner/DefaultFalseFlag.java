/*
 * Boolean flag whose isEnabled reports false unless an implementer overrides it.
 */
package com.callevex.android.inner;

public interface DefaultFalseFlag extends BooleanFlag {
   @Override
   default boolean isEnabled() {
      return false;
   }
}
