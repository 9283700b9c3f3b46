/*
 * Turns an X.509 certificate into a pin string of the form "sha256/" plus Base64 text. The
 * certificate's encoded public key is copied and hashed with SHA-256. The digest is then
 * Base64-encoded by hand with the standard alphabet and '=' padding, decoded to a String and
 * appended after the prefix.
 */
package com.callevex.android.inner;

import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;
import java.security.cert.X509Certificate;

public final class CertificatePins {
   public static String sha256Pin(X509Certificate certificate) {
      StringBuilder builder = new StringBuilder("sha256/");
      Gs1ElementStringBuilder companion = ImageUtils.Companion;
      byte[] encoded = certificate.getPublicKey().getEncoded();
      Intrinsics.checkNotNullExpressionValue(encoded, "publicKey.encoded");
      companion.getClass();
      int length = encoded.length;
      long count = encoded.length;
      CommonChecks.checkOffsetAndCount(count, 0, length);
      // Hashes a full copy of the encoded key, from offset 0 to its length; the resulting data
      // bytes are what gets encoded below.
      byte[] digest = new ImageUtils(ArraysKt.copyOfRange(0, length, encoded)).digest("SHA-256").data;
      byte[] map = Base64Alphabets.standard;
      Intrinsics.checkNotNullParameter(digest, "<this>");
      Intrinsics.checkNotNullParameter(map, "map");
      // Base64-encode the digest with padding
      byte[] out = new byte[(digest.length + 2) / 3 * 4];
      int total = digest.length;
      // end is the largest multiple of 3 not above the length, so the loop handles only whole
      // 3-byte groups. A 32-byte SHA-256 digest gives end 30, ten full groups, and an output of
      // (32 + 2) / 3 * 4 = 44 bytes.
      int end = total - total % 3;
      int in = 0;

      int pos;
      for(pos = 0; in < end; pos += 4) {
         byte b0 = digest[in];
         byte b1 = digest[in + 1];
         byte b2 = digest[in + 2];
         // Each 3-byte group becomes four 6-bit indexes into map; masking with 255 stops negative
         // bytes from sign-extending into the shifts.
         out[pos] = map[(b0 & 255) >> 2];
         out[pos + 1] = map[(b0 & 3) << 4 | (b1 & 255) >> 4];
         out[pos + 2] = map[(b1 & 15) << 2 | (b2 & 255) >> 6];
         out[pos + 3] = map[b2 & 63];
         in += 3;
      }

      total = digest.length;
      // One leftover byte yields two characters and two '=' pads, and two leftover bytes yield
      // three characters and one pad. For a 32-byte digest the two-byte branch runs.
      if (end < total) {
         int first = digest[end];
         if (total - end != 1) {
            if (total - end == 2) {
               int second = digest[end + 1];
               out[pos] = map[(first & 255) >> 2];
               out[pos + 1] = map[(first & 3) << 4 | (second & 255) >> 4];
               out[pos + 2] = map[(second & 15) << 2];
               out[pos + 3] = 61;
            }
         } else {
            out[pos] = map[(first & 255) >> 2];
            out[pos + 1] = map[(first & 3) << 4];
            out[pos + 2] = 61;
            out[pos + 3] = 61;
         }
      }

      builder.append(new String(out, CharsetHolder.charset));
      return builder.toString();
   }
}
