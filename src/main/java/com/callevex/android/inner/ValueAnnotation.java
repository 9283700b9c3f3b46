/*
 * Runtime-retained annotation carrying one LifecycleEvent value that can be read by reflection.
 */
package com.callevex.android.inner;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface ValueAnnotation {
    LifecycleEvent value();
}
