/*
 * Annotation retained at runtime that carries one Class value, readable through reflection.
 */
package com.callevex.android.inner;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface TypeAnnotation {
  Class value();
}
