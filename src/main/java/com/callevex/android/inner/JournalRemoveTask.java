/*
 * Scheduled task that writes a reset with code 9 for one stream key through the connection's
 * writer, then removes that key from the connection's pending ids. The two constructors set mode 1
 * and mode 0, and both modes run the same steps.
 */
package com.callevex.android.inner;

import java.io.IOException;
import java.util.List;

public final class JournalRemoveTask extends ScheduledTask {
   public final int mode;
   public final StreamConnection cache;
   public final int key;

   public JournalRemoveTask(String name, StreamConnection cache, int key, List headers) {
      super(name, true);
      this.mode = 1;
      this.cache = cache;
      this.key = key;
   }

   public JournalRemoveTask(String name, StreamConnection cache, int key, List split, boolean removeOnly) {
      super(name, true);
      this.mode = 0;
      this.cache = cache;
      this.key = key;
   }

   @Override
   public final long execute() {
      int mode = this.mode;
      long noRepeat = -1L;
      switch(mode) {
      case 0: {
         StreamConnection connection = this.cache;

         // If writeReset throws IOException, the removal below is skipped and the key stays in
         // pendingIds.
         try {
            int key = this.key;
            connection.writer.writeReset(key, 9);
            // The removal holds the connection's monitor, so it runs one at a time with any other
            // code that synchronizes on the same connection.
            synchronized(connection) {
               connection.pendingIds.remove(key);
            }
         } catch (IOException e) {
            // A failed reset is ignored
         }

         // Returns -1 whether or not the reset succeeded.
         return noRepeat;
      }
      default: {
         StreamConnection connection = this.cache;

         try {
            int key = this.key;
            connection.writer.writeReset(key, 9);
            synchronized(connection) {
               connection.pendingIds.remove(key);
            }
         } catch (IOException e) {
            // A failed reset is ignored
         }

         return noRepeat;
      }
      }
   }
}
