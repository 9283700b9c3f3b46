/*
 * Parses one binary section from a packet buffer into a SectionResult holding zero or one entry.
 * parseSection first makes sure a TimestampTracker sits in the clock field. It then reads a fixed
 * bit header with the bit reader and the command body with the byte reader, both over the same
 * array. Command types 0, 4, 5, 6 and 255 are handled, and any other type gives an empty result.
 * The two readers and the clock are fields that every call reuses.
 */
package com.callevex.android.inner;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class SegmentParser extends ArgChecks {
   public final ByteReader byteReader = new ByteReader();
   public final BitReader bitReader = new BitReader();
   public TimestampTracker clock;

   @Override
   public final SectionResult parseSection(PacketHeader header, ByteBuffer buffer) {
      ByteReader reader = this.byteReader;
      BitReader bits = this.bitReader;
      TimestampTracker tracker = this.clock;
      // A new tracker replaces the old one when none exists or when header.timestamp differs from
      // lastAdjusted, which is read under the tracker's lock.
      boolean resetClock = tracker == null;
      if (!resetClock) {
         long timestamp = header.timestamp;
         long lastAdjusted;
         synchronized (tracker) {
            lastAdjusted = tracker.lastAdjusted;
         }
         resetClock = timestamp != lastAdjusted;
      }
      if (resetClock) {
         TimestampTracker newTracker = new TimestampTracker(header.baseTime);
         this.clock = newTracker;
         newTracker.setFirstTimestamp(header.baseTime - header.timestamp);
      }

      // array() needs an array-backed buffer, and reading starts at index 0 and runs up to limit,
      // whatever the buffer's position.
      byte[] data = buffer.array();
      int limit = buffer.limit();
      reader.setData(limit, data);
      bits.reset(limit, data);
      bits.skipBits(39);
      // Joins one high bit and 32 low bits into a 33-bit value; the mask stops the low part from
      // sign-extending.
      long ptsTime = (long)bits.readBits(1) << 32 | (bits.readBits(32) & 0xFFFFFFFFL);
      bits.skipBits(20);
      int sectionLength = bits.readBits(12);
      int commandType = bits.readBits(8);
      // The bit fields above total 39+1+32+20+12+8 = 112 bits, so skipping 14 bytes brings the
      // byte reader to the same point.
      reader.skipBytes(14);
      ParsedEntry entry;
      switch (commandType) {
         case 0:
            entry = new EmptyEntry();
            break;
         case 4: {
            // Each event is a long, then a byte whose 0x80 bit means no body. A body has a flags
            // byte (0x40: one long instead of a component list; 0x20: an extra byte and long),
            // then a short and two bytes.
            int eventCount = reader.readUnsignedByte();
            ArrayList events = new ArrayList<>(eventCount);
            for (int eventIndex = 0; eventIndex < eventCount; eventIndex++) {
               reader.readLong();
               boolean noBody = (reader.readUnsignedByte() & 0x80) != 0;
               ArrayList components = new ArrayList<>();
               if (!noBody) {
                  int flags = reader.readUnsignedByte();
                  boolean noComponents = (flags & 0x40) != 0;
                  boolean hasExtra = (flags & 0x20) != 0;
                  if (noComponents) {
                     reader.readLong();
                  } else {
                     int componentCount = reader.readUnsignedByte();
                     components = new ArrayList<>(componentCount);
                     for (int componentIndex = 0; componentIndex < componentCount; componentIndex++) {
                        reader.readUnsignedByte();
                        reader.readLong();
                        components.add(new ComponentItem(24));
                     }
                  }
                  if (hasExtra) {
                     reader.readUnsignedByte();
                     reader.readLong();
                  }
                  reader.readUnsignedShort();
                  reader.readUnsignedByte();
                  reader.readUnsignedByte();
               }
               EventItem event = new EventItem(25);
               Collections.unmodifiableList(components);
               events.add(event);
            }
            entry = new EmptyEntry();
            Collections.unmodifiableList(events);
            break;
         }
         case 5: {
            TimestampTracker currentClock = this.clock;
            reader.readLong();
            boolean noBody = (reader.readUnsignedByte() & 0x80) != 0;
            List components = Collections.EMPTY_LIST;
            long time;
            if (!noBody) {
               int flags = reader.readUnsignedByte();
               boolean noComponents = (flags & 0x40) != 0;
               boolean hasExtra = (flags & 0x20) != 0;
               boolean noTimes = (flags & 0x10) != 0;
               // A single event time is read only when 0x40 is set and 0x10 is clear; otherwise it
               // stays at the unset value Long.MIN_VALUE + 1.
               time = noComponents && !noTimes ? SeekPoint.readTimestamp(ptsTime, reader) : -9223372036854775807L;
               if (!noComponents) {
                  int componentCount = reader.readUnsignedByte();
                  ArrayList items = new ArrayList<>(componentCount);
                  for (int componentIndex = 0; componentIndex < componentCount; componentIndex++) {
                     reader.readUnsignedByte();
                     // Each component is a byte plus a timestamp, unless 0x10 is set, and every
                     // component time is also passed to the clock.
                     long itemTime = !noTimes ? SeekPoint.readTimestamp(ptsTime, reader) : -9223372036854775807L;
                     Object defaultItem = EventItem.DEFAULT;
                     currentClock.adjust(itemTime);
                     items.add(new EventItem(24));
                  }
                  components = items;
               }
               if (hasExtra) {
                  reader.readUnsignedByte();
                  reader.readLong();
               }
               reader.readUnsignedShort();
               reader.readUnsignedByte();
               reader.readUnsignedByte();
            } else {
               time = -9223372036854775807L;
            }
            // The clock is non-null here because the reset step at the top leaves one in place
            // whenever the field was null.
            long adjusted = currentClock.adjust(time);
            entry = new SeekPoint(time, adjusted, components);
            break;
         }
         case 6: {
            TimestampTracker currentClock = this.clock;
            long time = SeekPoint.readTimestamp(ptsTime, reader);
            long adjusted = currentClock.adjust(time);
            entry = new SeekPoint(time, adjusted, 2);
            break;
         }
         case 255: {
            long identifier = reader.readLong();
            // The body length leaves out 4 bytes. For a sectionLength of 20, 16 bytes are read
            // after the identifier; a sectionLength below 4 makes the array size negative and
            // throws.
            int length = sectionLength - 4;
            reader.readBytes(0, length, new byte[length]);
            entry = new SeekPoint(identifier, ptsTime, 0);
            break;
         }
         default:
            entry = null;
      }

      SectionResult result;
      // An unknown command type gives an empty entry array, not a null result.
      if (entry == null) {
         result = new SectionResult(new SectionEntry[0]);
      } else {
         result = new SectionResult(new SectionEntry[]{entry});
      }

      return result;
   }
}
