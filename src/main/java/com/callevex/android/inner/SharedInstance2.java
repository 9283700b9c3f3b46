/*
 * Creates one shared instance of an empty final class when the class initializes.
 */
package com.callevex.android.inner;

public final class SharedInstance2 {

        public static final SharedInstance2 instance = new SharedInstance2();

}
