/*
 * Turns a list of HttpProtocol values into ALPN bytes. filterProtocolNames drops HTTP/1.0 and maps
 * each remaining value to its name. encodeProtocols then writes each name after a single length
 * byte.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class AlpnProtocols {

  /** Names of the given protocols, leaving out HTTP/1.0. */
  public static ArrayList<String> filterProtocolNames(List protocols) {
    Intrinsics.checkNotNullParameter(protocols, "protocols");

    ArrayList<HttpProtocol> filtered = new ArrayList<>();
    Iterator iterator = protocols.iterator();
    while (iterator.hasNext()) {
      Object next = iterator.next();
      // Every element is cast to HttpProtocol, so the list must hold only HttpProtocol values;
      // only HTTP_1_0 is left out.
      if ((HttpProtocol) next != HttpProtocol.HTTP_1_0) {
        filtered.add((HttpProtocol) next);
      }
    }
    ArrayList<String> names = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(filtered, 10));
    for (HttpProtocol protocol : filtered) {
      names.add(protocol.protocol);
    }
    return names;
  }

  /** Protocol names, each prefixed with its length, as used for ALPN. */
  public static byte[] encodeProtocols(List protocols) {
    Intrinsics.checkNotNullParameter(protocols, "protocols");
    Buffer2 data = new Buffer2();
    for (String bind : filterProtocolNames(protocols)) {
      // Each entry is a length byte followed by the name, for example "h2" becomes the byte 2
      // followed by the UTF-8 bytes of h2.
      data.writeByte(bind.length());
      data.writeUtf8(bind);
    }
    return data.readByteArray(data.size);
  }

}
