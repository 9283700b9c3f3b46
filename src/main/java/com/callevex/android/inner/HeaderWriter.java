/*
 * Encodes lists of header fields into the out buffer using HPACK-style compression, writing each
 * field as a static or dynamic table index, a literal with an indexed name, or a fully literal
 * name and value. writeHeaders picks the form for each field, writeInteger and writeString produce
 * the prefix-coded integers and the optionally Huffman-coded strings, and insert and evict keep
 * the dynamic table within maxDynamicTableByteCount. The dynamic table fills from the end of the
 * array toward index 0, so the newest entry sits at nextHeaderIndex + 1 and the oldest in the last
 * slot. All calls share this table state, so headers must be written in the order they are sent.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
import java.util.ArrayList;
import java.util.Arrays;

public final class HeaderWriter {
   public final Buffer2 out;

   /**
    * Sum of size over the live dynamic entries; insert and evict keep it at or below
    * maxDynamicTableByteCount.
    */
   public int dynamicTableByteCount;
   public int maxDynamicTableByteCount;
   /**
    * Smallest table size requested since the last size update; writeHeaders resets it to
    * Integer.MAX_VALUE once the update is written.
    */
   public int smallestHeaderTableSizeSetting;

   public HeaderField[] dynamicTable;
   /**
    * Free slot that the next inserted entry goes into; the live entries occupy nextHeaderIndex + 1
    * through the end of the array.
    */
   public int nextHeaderIndex;
   public int headerCount;
   public boolean emitDynamicTableSizeUpdate;

   // Drops the oldest dynamic table entries until enough bytes are freed.
   public final void evict(int bytesToRecover) {
      int entriesToEvict = 0;
      if (bytesToRecover > 0) {
         // Walks from the oldest entry at the array's end toward newer ones and stops as soon as
         // enough bytes are freed, so it can free more than was asked.
         for (int j = dynamicTable.length - 1; j >= this.nextHeaderIndex && bytesToRecover > 0; --j) {
            bytesToRecover -= this.dynamicTable[j].size;
            this.dynamicTableByteCount = dynamicTableByteCount - this.dynamicTable[j].size;
            --this.headerCount;
            ++entriesToEvict;
         }

         // Shifts the surviving headerCount entries toward the end by entriesToEvict slots so they
         // stay contiguous, and the vacated front slots are then nulled.
         System.arraycopy(this.dynamicTable, this.nextHeaderIndex + 1, this.dynamicTable, this.nextHeaderIndex + 1 + entriesToEvict, this.headerCount);
         Arrays.fill(this.dynamicTable, this.nextHeaderIndex + 1, this.nextHeaderIndex + 1 + entriesToEvict, (Object)null);
         this.nextHeaderIndex += entriesToEvict;
      }
   }

   public final void insert(HeaderField entry) {
      int delta = entry.size;
      if (delta > this.maxDynamicTableByteCount) {
         // An entry larger than the whole table empties it.
         ArrayFiller.clearRange(this.dynamicTable, 0, this.dynamicTable.length);
         this.nextHeaderIndex = this.dynamicTable.length - 1;
         this.headerCount = 0;
         this.dynamicTableByteCount = 0;
      } else {
         // A non-positive argument evicts nothing; with 4000 bytes stored, a 200-byte entry and a
         // 4096 maximum, the oldest entries are dropped until at least 104 bytes are gone.
         this.evict(dynamicTableByteCount + delta - this.maxDynamicTableByteCount);
         // The table is full only when nextHeaderIndex is -1, so the old entries fill the whole
         // array and are copied in order into the upper half of an array twice as long.
         if (this.headerCount + 1 > this.dynamicTable.length) {
            HeaderField[] doubled = new HeaderField[this.dynamicTable.length * 2];
            System.arraycopy(this.dynamicTable, 0, doubled, this.dynamicTable.length, this.dynamicTable.length);
            this.nextHeaderIndex = this.dynamicTable.length - 1;
            this.dynamicTable = doubled;
         }

         // Post-decrement stores the entry in the current free slot, then moves the free slot one
         // step toward index 0.
         int index = this.nextHeaderIndex--;
         this.dynamicTable[index] = entry;
         ++this.headerCount;
         this.dynamicTableByteCount = dynamicTableByteCount + delta;
      }

   }

   public final void writeString(ByteSequence data) {
      Intrinsics.checkNotNullParameter(data, "data");
      long bitCount = 0L;

      int j;
      int code;
      for(j = 0; j < data.size(); ++j) {
         byte b = data.getByte(j);
         code = b & 255;
         bitCount += (long)HuffmanTable.codeLengths[code];
      }

      // Huffman-encode only when that makes the string shorter.
      code = (int)(bitCount + 7L >> 3);
      if (code < data.size()) {
         Buffer2 buffer = new Buffer2();
         code = 0;
         long bits = 0L;
         j = data.size();

         for(int i = 0; i < j; ++i) {
            byte b = data.getByte(i);
            int symbol = b & 255;
            int nbits = HuffmanTable.codeLengths[symbol];
            long symbolCode = (long)HuffmanTable.codes[symbol];
            bits <<= nbits;
            bits |= symbolCode;
            code += nbits;

            // code counts the bits not yet written, and each full byte is taken from the top of
            // those pending bits.
            while(code >= 8) {
               code -= 8;
               buffer.writeByte((int)(bits >> code));
            }
         }

         if (code > 0) {
            // Pads the last partial byte with 1 bits: 3 leftover bits go to the top of the byte
            // and the low 5 bits are set.
            buffer.writeByte((int)(bits << 8 - code | 255L >>> code));
         }

         ByteSequence buffer2 = buffer.readByteSequence(buffer.size);
         // The length is the encoded byte count, and flag 128 marks the string as Huffman coded.
         this.writeInteger(buffer2.size(), 127, 128);
         this.out.write(buffer2);
         return;
      }

      this.writeInteger(data.size(), 127, 0);
      this.out.write(data);
   }

   // Writes a prefix-coded integer: the low bits share a byte with the flag bits, the rest follows in 7-bit groups.
   public final void writeInteger(int value, int prefixMask, int bits) {
      // Prefix mask 31 with value 1337 writes bits|31, then 154 (26 with the continuation bit) and
      // finally 10.
      if (value < prefixMask) {
         this.out.writeByte(bits | value);
      } else {
         this.out.writeByte(bits | prefixMask);
         int remaining = value - prefixMask;

         while(remaining >= 128) {
            this.out.writeByte(remaining & 127 | 128);
            remaining >>>= 7;
         }

         this.out.writeByte(remaining);
      }

   }

   public final void writeHeaders(ArrayList headerBlock) {
      if (this.emitDynamicTableSizeUpdate) {
         // A smaller requested size is sent before the current maximum, so the peer sees the table
         // shrink and then grow back.
         if (this.smallestHeaderTableSizeSetting < this.maxDynamicTableByteCount) {
            this.writeInteger(this.smallestHeaderTableSizeSetting, 31, 32);
         }

         this.emitDynamicTableSizeUpdate = false;
         this.smallestHeaderTableSizeSetting = Integer.MAX_VALUE;
         this.writeInteger(this.maxDynamicTableByteCount, 31, 32);
      }

      int size = headerBlock.size();
      for(int i = 0; i < size; ++i) {
         HeaderField header = (HeaderField)headerBlock.get(i);
         // Names are lowercased before being matched against both tables.
         ByteSequence name = header.name.toAsciiLowercase();
         ByteSequence value = header.value;
         Integer staticTableIndex = (Integer)StaticHeaderTable.nameIndex.get(name);
         int headerIndex = -1;
         int headerNameIndex = -1;
         if (staticTableIndex != null) {
            headerNameIndex = staticTableIndex + 1;
            // Only these static entries are matched by value as well as by name.
            if (2 <= headerNameIndex && headerNameIndex < 8) {
               if (Intrinsics.areEqual(StaticHeaderTable.entries[staticTableIndex].value, value)) {
                  headerIndex = headerNameIndex;
               } else if (Intrinsics.areEqual(StaticHeaderTable.entries[headerNameIndex].value, value)) {
                  // Also checks the next static entry, so a value stored in the entry after the
                  // first name match still gets a full index.
                  headerIndex = staticTableIndex + 2;
               }
            }
         }

         if (headerIndex == -1) {
            for(int j = this.nextHeaderIndex + 1, length = this.dynamicTable.length; j < length; ++j) {
               HeaderField entry = this.dynamicTable[j];
               Intrinsics.checkNotNull(entry);
               if (Intrinsics.areEqual(entry.name, name)) {
                  entry = this.dynamicTable[j];
                  Intrinsics.checkNotNull(entry);
                  if (Intrinsics.areEqual(entry.value, value)) {
                     // Dynamic indexes follow the static ones: with N static entries, the newest
                     // dynamic entry is N + 1.
                     headerIndex = StaticHeaderTable.entries.length + (j - this.nextHeaderIndex);
                     break;
                  }

                  // Only the first name-only match is kept, so a static match wins over a dynamic
                  // one.
                  if (headerNameIndex == -1) {
                     headerNameIndex = j - this.nextHeaderIndex + StaticHeaderTable.entries.length;
                  }
               }
            }
         }

         if (headerIndex != -1) {
            this.writeInteger(headerIndex, 127, 128);
         } else if (headerNameIndex == -1) {
            // Flag 64 with a zero index sends the name and value as literals, and the field is
            // then added to the dynamic table.
            this.out.writeByte(64);
            this.writeString(name);
            this.writeString(value);
            this.insert(header);
         } else {
            ByteSequence prefix = HeaderField.PSEUDO_PREFIX;
            // Names starting with PSEUDO_PREFIX, other than INDEXED_PSEUDO_NAME, are sent under a
            // 4-bit index with no flag and are not added to the table.
            if (name.rangeEquals(0, prefix, prefix.size()) && !Intrinsics.areEqual(HeaderField.INDEXED_PSEUDO_NAME, name)) {
               this.writeInteger(headerNameIndex, 15, 0);
               this.writeString(value);
            } else {
               // Every other name reuses the indexed table name under a 6-bit index with flag 64
               // and is added to the table.
               this.writeInteger(headerNameIndex, 63, 64);
               this.writeString(value);
               this.insert(header);
            }
         }
      }

   }

   public HeaderWriter(Buffer2 out) {
      this.out = out;
      this.smallestHeaderTableSizeSetting = Integer.MAX_VALUE;
      this.maxDynamicTableByteCount = 4096;
      this.dynamicTable = new HeaderField[8];
      this.nextHeaderIndex = this.dynamicTable.length - 1;
   }
}
