/*
 * Holds a static slf4j logger named after this class, plus one shared Companion helper instance.
 */
package com.callevex.android.inner;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class LogHolder {


   public static  final WechatPayHelper Companion = new WechatPayHelper();
   public static final Logger LOGGER = LoggerFactory.getLogger(LogHolder.class);
}
