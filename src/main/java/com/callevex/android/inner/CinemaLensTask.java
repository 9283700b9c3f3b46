/*
 * Runnable that, when run, applies the lens to the editor through Edit3d for mode 0 and revokes it
 * for every other mode.
 */
package com.callevex.android.inner;

import com.brinotia.pieces.template.player.three.dimen.ui.player.Edit3d;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.CinemaLens;

public final class CinemaLensTask implements Runnable {
   public final int mode;
   public final Edit3d editor;
   public final CinemaLens lens;

   public CinemaLensTask(Edit3d editor, CinemaLens lens, int mode) {
      this.mode = mode;
      this.editor = editor;
      this.lens = lens;
   }

   @Override
   public final void run() {
      switch(this.mode) {
      case 0:
         Edit3d.applyCinemaLens(this.editor, this.lens);
         return;
      // Any mode other than 0, not just 1, takes the revoke path.
      default:
         Edit3d.applyCinemaLensRevoke(this.editor, this.lens);
      }
   }
}
