/*
 * One-argument callback that passes an album detail response to the proxy. Kind 0 calls
 * onLoadInitSuccess and any other kind calls onLoadMoreSuccess, both with the stored index. The
 * callback returns whatever that static call returns.
 */
package com.callevex.android.inner;

import kotlin.jvm.functions.Function1;
import com.alnedex.android.direct.service.api.material.ThreeDimenAlbumDetailInfoResp;
import com.brinotia.threedimen.proxy.main.ThreeDimenRoleDataProxy;

import lombok.val;

public final class ThreeDimenMapper implements Function1 {

  public final ThreeDimenRoleDataProxy proxy;
  public final int index;
  public final int kind;

  public ThreeDimenMapper(final ThreeDimenRoleDataProxy proxy, final int index, final int kind) {
    this.kind = kind;
    this.proxy = proxy;
    this.index = index;
  }

  @Override
  public final Object invoke(final Object it) {
    switch (kind) {
      case 0:
        // The argument must be an album detail response, or the cast throws ClassCastException.
        final ThreeDimenAlbumDetailInfoResp info = (ThreeDimenAlbumDetailInfoResp) it;
        val i = index;
        return ThreeDimenRoleDataProxy.onLoadInitSuccess(info, proxy, i);
      default:
        val info2 = (ThreeDimenAlbumDetailInfoResp) it;
        val i2 = index;
        return ThreeDimenRoleDataProxy.onLoadMoreSuccess(info2, proxy, i2);
    }
  }
}
