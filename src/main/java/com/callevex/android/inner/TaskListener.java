/*
 * A BaseListener with one no-argument execute() callback.
 */
package com.callevex.android.inner;

public interface TaskListener extends BaseListener {

    void execute();

}
