/*
 * A single action that takes no arguments and returns nothing.
 */
package com.callevex.android.inner;

public interface Task {
   void run();
}
