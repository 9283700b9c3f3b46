/*
 * SAX error handler that makes recoverable errors stop the parse just as fatal errors do, by
 * rethrowing the exception in both callbacks.
 */
package com.callevex.android.inner;

import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXParseException;

public final class ThrowingErrorHandler implements ErrorHandler {

    @Override
    public final void error(SAXParseException exception) throws SAXParseException {
        throw exception;
    }

    @Override
    public final void fatalError(SAXParseException exception) throws SAXParseException {
        throw exception;
    }

    // Warnings are ignored.
    @Override
    public final void warning(SAXParseException exception) {
    }
}
