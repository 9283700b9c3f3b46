/*
 * Static flags for platform version checks, plus static slots for a reflected Method and an
 * initialized flag.
 */
package com.callevex.android.inner;

import android.os.Build;

import java.lang.reflect.Method;

public abstract class SdkFeatureFlags {
  /** True for SDK 27 and above. */
  public static final boolean isApi27OrNewer;

  public static Method cachedMethod;

  public static boolean isInitialized;

  static {
    isApi27OrNewer = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1;
  }
}
