/*
 * Checked exception for configuration errors. It carries a message and, optionally, the cause that
 * led to it.
 */
package com.callevex.android.inner;

public class ConfigException extends Exception {
    private static final long serialVersionUID = 200;

    public ConfigException(String message) {
        super(message);
    }

    public ConfigException(String message, Throwable cause) {
        super(message, cause);
    }
}
