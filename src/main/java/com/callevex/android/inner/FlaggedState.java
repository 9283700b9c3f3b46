/*
 * Keeps an integer mode on top of Node3 and turns it into an enabled flag and into copies bound to
 * another ir6.
 */
package com.callevex.android.inner;

public final class FlaggedState extends Node3 {
   public final int mode;

   public FlaggedState(ir6 type, int mode) {
      super(type);
      this.mode = mode;
   }

   @Override
   public final boolean isEnabled() {
      // Mode 0 is disabled; 1 and any other value count as enabled.
      switch (this.mode) {
         case 0:
            return false;
         case 1:
            return true;
         default:
            return true;
      }
   }

   @Override
   public final Node2 copyWithMode(ir6 t) {
      // A copy keeps mode 0 as 0 but turns any other mode into 1, so mode 5 copies as mode 1.
      switch (this.mode) {
         case 0:
            return new FlaggedState(t, 0);
         case 1:
            return new FlaggedState(t, 1);
         default:
            return new FlaggedState(t, 1);
      }
   }
}
