/*
 * Declares a text input session that hands out a State snapshot and lets listeners attach and
 * detach.
 */
package com.callevex.android.inner;

import java.util.concurrent.atomic.AtomicReference;

public abstract class TextInputSession {
   public TextInputSession() {
      new AtomicReference<>(null);
   }

   public abstract State snapshot();

   public abstract void attach(BaseStateListener listener);

   public abstract void detach(BaseStateListener listener);
}
