/*
 * Reads the header fields of one subtable from its input at fixed byte offsets, an unsigned 16-bit
 * format at 0, an unsigned 16-bit image format at 2 and a 32-bit image offset at 4, and keeps the
 * platform and encoding ids passed in by the caller. toString prints the ids and image offset in
 * hexadecimal and the formats in decimal.
 */
package com.callevex.android.inner;

public final class IndexSubTable extends CmapSubTable {
   public final int encodingId;
   public final int format;
   public final int imageFormat;
   public final int imageOffset;
   public final int platformId;

   public IndexSubTable(TaskInput input, int platformId, int encodingId) {
      super(input, null);
      this.platformId = platformId;
      this.encodingId = encodingId;
      // All three reads happen in the constructor, so the input must already hold at least 8 bytes
      // at these offsets.
      this.format = input.readUnsignedShort(0);
      this.imageFormat = input.readUnsignedShort(2);
      this.imageOffset = input.readUnsignedInt(4);
   }

   public String toString() {
      StringBuilder builder = new StringBuilder("IndexSubTable: [0x");
      builder.append(Integer.toHexString(this.platformId));
      builder.append(" : Ox");
      builder.append(Integer.toHexString(this.encodingId));
      builder.append("], format = ");
      builder.append(this.format);
      builder.append(", image format = ");
      builder.append(this.imageFormat);
      builder.append(", imageOff = ");
      builder.append(Integer.toHexString(this.imageOffset));
      builder.append("\n");
      return builder.toString();
   }
}
