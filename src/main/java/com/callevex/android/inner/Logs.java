/*
 * Exposes one shared java.util.logging logger named after this class.
 */
package com.callevex.android.inner;

import java.util.logging.Logger;

public abstract class Logs {
    public static final Logger logger = Logger.getLogger(Logs.class.getName());
}
