/*
 * Three input modes: default, user input, and preventing user input.
 */
package com.callevex.android.inner;

public enum InputMode {
    Default,
    UserInput,
    PreventUserInput;

    InputMode() {
    }
}
