/*
 * Zero-argument callback that looks up one view belonging to the stored EditProxy and returns it.
 * The kind number picks the lookup, and kinds 0 to 3 each map to a specific finder.
 */
package com.callevex.android.inner;

import kotlin.jvm.functions.Function0;
import com.brinotia.threedimen.proxy.diy.EditProxy;

public final /* synthetic */ class EditProxyAction implements Function0 {
  public final /* synthetic */ int kind;

  public final /* synthetic */ EditProxy proxy;

  public /* synthetic */ EditProxyAction(EditProxy proxy, int kind) {
    this.kind = kind;
    this.proxy = proxy;
  }

  @Override
  public final Object invoke() {
    switch (this.kind) {
      case 0:
        return EditProxy.findEditInputEt(this.proxy);

      case 1:
        return EditProxy.findEditPositionView(this.proxy);

      case 2:
        return EditProxy.findEditLayoutView(this.proxy);

      case 3:
        return EditProxy.findFlatBarParentContainer(this.proxy);

      // Kind 4, and any value outside 0 to 3, returns the empty flat bar zone view.
      default:
        return EditProxy.findEmptyFlatBarZoneView(this.proxy);
    }
  }
}
