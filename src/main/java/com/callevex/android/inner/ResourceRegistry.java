/*
 * Holds an insertion-ordered map of entries, empty when constructed, plus a shared companion
 * instance and a class-named logger created once when the class loads.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
import java.util.LinkedHashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class ResourceRegistry {
   public final LinkedHashMap entries;
   public static final ResourceRegistryCompanion Companion = new ResourceRegistryCompanion();
   public static final Logger logger;

   static {
      Logger log = LoggerFactory.getLogger(ResourceRegistry.class);
      Intrinsics.checkNotNullExpressionValue(log, "getLogger(...)");
      logger = log;
   }

   public ResourceRegistry() {
      this.entries = new LinkedHashMap();
   }
}
