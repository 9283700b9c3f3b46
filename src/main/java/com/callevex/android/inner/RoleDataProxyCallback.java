/*
 * Routes a failure code and message to one of the proxy's two failure handlers. Index 0 picks the
 * initial-load handler and any other index the load-more one. The code must be an Integer and the
 * message a String, or the casts throw.
 */
package com.callevex.android.inner;

import kotlin.jvm.functions.Function2;
import com.brinotia.threedimen.proxy.main.ThreeDimenRoleDataProxy;

public final class RoleDataProxyCallback implements Function2 {
  public final int index;
  public final ThreeDimenRoleDataProxy proxy;

  public RoleDataProxyCallback(ThreeDimenRoleDataProxy proxy, int index) {
    this.index = index;
    this.proxy = proxy;
  }

  @Override
  public final Object invoke(Object code, Object message) {
    int index = this.index;
    int intValue = (Integer) code;
    String msg = (String) message;

    switch (index) {
      case 0:
        return ThreeDimenRoleDataProxy.onLoadInitFail(this.proxy, intValue, msg);
      default:
        return ThreeDimenRoleDataProxy.onLoadMoreFail(this.proxy, intValue, msg);
    }
  }
}
