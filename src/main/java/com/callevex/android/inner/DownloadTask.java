/*
 * Defers the start of a download: it captures an element, position, fragment and type, and invoke
 * forwards them to one of three static startDownload methods chosen by kind, returning that
 * method's result.
 */
package com.callevex.android.inner;

import kotlin.jvm.functions.Function0;
import com.brinotia.threedimen.element.ThreeDimenElementWrapper;
import com.brinotia.threedimen.fragment.OperationFragment;
import com.brinotia.threedimen.fragment.OperationFragment$downloadByType$1$3;
import com.brinotia.threedimen.fragment.OperationFragment$downloadByType$3$3;
import com.brinotia.threedimen.fragment.OperationFragment$downloadByType$4$3;

public final class DownloadTask implements Function0 {
   public final int kind;

   public final ThreeDimenElementWrapper element;

   public final int position;

   public final OperationFragment fragment;

   public final int type;

   /**
    * kind comes last in the argument list but selects the target; the other four are forwarded
    * unchanged and in the same order.
    */
   public DownloadTask(ThreeDimenElementWrapper element, int position, OperationFragment fragment, int type, int kind) {
      this.kind = kind;
      this.element = element;
      this.position = position;
      this.fragment = fragment;
      this.type = type;
   }

   @Override
   public final Object invoke() {
      switch (this.kind) {
         case 0:
            return OperationFragment$downloadByType$1$3.startDownload(this.element, this.position, this.fragment, this.type);
         case 1:
            return OperationFragment$downloadByType$3$3.startDownload(this.element, this.position, this.fragment, this.type);
         // Kind 2 and any value other than 0 and 1 use this target.
         default:
            return OperationFragment$downloadByType$4$3.startDownload(this.element, this.position, this.fragment, this.type);
      }
   }
}
