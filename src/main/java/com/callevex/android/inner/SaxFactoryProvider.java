/*
 * Interface for anything that can supply a SAXParserFactory.
 */
package com.callevex.android.inner;

import javax.xml.parsers.SAXParserFactory;

public interface SaxFactoryProvider {
    SAXParserFactory getSaxParserFactory();

}
