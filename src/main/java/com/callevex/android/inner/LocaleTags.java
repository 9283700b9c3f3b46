/*
 * Parses a comma-separated string of language tags into an Android LocaleList.
 */
package com.callevex.android.inner;

import android.os.LocaleList;

public abstract class LocaleTags {
  public static LocaleList parseLocaleList(String localeTags) {
    return LocaleList.forLanguageTags(localeTags);
  }
}
