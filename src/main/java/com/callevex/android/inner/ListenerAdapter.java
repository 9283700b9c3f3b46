/*
 * Passes each invoked value, cast to wk5, to its g method with the host's target.
 */
package com.callevex.android.inner;

public final class ListenerAdapter implements d34 {
   public final ActionParams host;

   public ListenerAdapter(ActionParams host) {
      this.host = host;
   }

   public void invoke(Object value) {
      ((wk5)value).g(this.host.target);
   }
}
