/*
 * Value object whose only behaviour is printing itself as "Failed".
 */
package com.callevex.android.inner;

public class FailedState {

    @Override
    public String toString() {
        return "Failed";
    }

}
