/*
 * Stores distinct ints in slots, alongside an array of control bytes. A control byte under 128
 * holds the low seven hash bits of a present element, while 128, 254 and 255 mark empty, deleted
 * and sentinel positions. insert, contains and findFreeSlot follow the same probe order, and every
 * tag match is confirmed against slots. For the first seven slots, each control-byte write is
 * repeated on a copy past the sentinel, so a group read that starts near the end still sees them.
 * growthLeft limits how many empty bytes insert may fill before it reclaims deleted markers or
 * rehashes.
 */
package com.callevex.android.inner;

import kotlin.collections.ArraysKt;
/**
 * Open-addressing set of ints. Each slot has one control byte; eight bytes are
 * packed per long and scanned together.
 */
public final class IntHashSet {
   /**
    * Starts as the shared EMPTY_GROUPS array. clear compares against it by identity and skips
    * filling it.
    */
   public long[] controlBytes = CapacityUtils.EMPTY_GROUPS;
   /**
    * A slot's int counts only while its control byte is under 128. Erased or cleared slots keep
    * stale values.
    */
   public int[] slots;
   /**
    * Serves both as the slot count and as the mask that wraps probe indexes, and the sentinel sits
    * at this index. With 7 there are 7 slots and 16 control bytes.
    */
   public int capacityMask;
   /**
    * Counts the empty bytes that may still be filled. Filling a deleted byte leaves it unchanged.
    */
   public int growthLeft;
   public int size;

   /**
    * Zero is accepted and only negative requests throw. The request goes through
    * CapacityUtils.initialCapacity before resize.
    */
   public IntHashSet(int initialCapacity) {
      super();
      this.slots = IntArrays.EMPTY_INTS;
      if (initialCapacity < 0) {
         throw new IllegalArgumentException("Capacity must be a positive value.");
      }
      this.resize(CapacityUtils.initialCapacity(initialCapacity));
   }

   public IntHashSet() {
      this(6);
   }

   /**
    * Returns true only when the value was added, because size changes only on that path. An
    * existing value is rewritten in place and yields false.
    */
   public final boolean insert(int value) {
      int oldSize = this.size;
      // The top 25 bits of the mixed hash choose the start position, and the low 7 become the tag
      // stored in the control byte.
      int mixed = Integer.hashCode(value) * -862048943;
      int hash = mixed ^ mixed << 16;
      int probeHash = hash >>> 7;
      int tagBits = hash & 0x7f;
      int capacity = this.capacityMask;
      int index = probeHash & capacity;
      // step grows by 8 each round, so offsets from the start are 0, 8, 24, 48 and so on, wrapped
      // by capacityMask.
      int step = 0;

      while (true) {
         long[] controlBytes = this.controlBytes;
         int wordIndex = index >> 3;
         int shift = (index & 7) << 3;
         // Java uses only six bits of a long shift count, so with shift 0 the term << 64 - shift
         // would OR in the whole next word. -(long)shift >> 63 is zero in that case and drops the
         // term, and it is all ones for shifts 8 to 56.
         long low = controlBytes[wordIndex] >>> shift;
         // eight control bytes starting at index, taken from two words when unaligned
         long group = -(long) shift >> 63 & controlBytes[wordIndex + 1] << 64 - shift | low;
         long tag = tagBits;
         long diff = group ^ tag * 72340172838076673L;
         // matches has a high bit in each byte that may equal tag. Each candidate is checked
         // against slots, so a spurious bit costs only one compare.
         long matches = diff - 72340172838076673L & ~diff & 0x8080808080808080L;

         while (true) {
            int slot;
            if (matches != 0L) {
               // The lowest candidate's byte offset plus index gives the slot, and matches &=
               // matches - 1 then drops that candidate.
               slot = (Long.numberOfTrailingZeros(matches) >> 3) + index & capacity;
               if (this.slots[slot] != value) {
                  matches &= matches - 1L;
                  continue;
               }
            } else {
               // no empty byte in this group: keep probing
               if ((group & ~group << 6 & 0x8080808080808080L) == 0L) {
                  step += 8;
                  index = index + step & capacity;
                  break;
               }

               // An empty byte ends the search, so the value is absent and goes into the first
               // empty or deleted slot on its probe path.
               slot = this.findFreeSlot(probeHash);
               // Space is made only when growthLeft is zero and the chosen byte is not deleted,
               // since reusing a deleted byte takes no growth room.
               if (this.growthLeft == 0 && (this.controlBytes[slot >> 3] >> ((slot & 7) << 3) & 0xffL) != 254L) {
                  int currentCapacity = this.capacityMask;
                  // With capacityMask 15, 11 elements give 352 <= 375, so deleted markers are
                  // reclaimed. With 12 elements, 384 > 375, so the table grows.
                  if (currentCapacity > 8 && Long.compareUnsigned(this.size * 32L, currentCapacity * 25L) <= 0) {
                     // few live entries: turn deleted markers back into empty ones instead of growing
                     long[] oldControlBytes = this.controlBytes;
                     int scanCapacity = this.capacityMask;
                     int reclaimed = 0;

                     for (int i = 0; i < scanCapacity; i++) {
                        int byteIndex = i >> 3;
                        long control = oldControlBytes[byteIndex];
                        int byteShift = (i & 7) << 3;
                        if ((control >> byteShift & 0xffL) == 254L) {
                           long[] updated = this.controlBytes;
                           updated[byteIndex] = updated[byteIndex] & ~(255L << byteShift) | 128L << byteShift;
                           int mirrorCapacity = this.capacityMask;
                           // With capacityMask 15, slot 3 maps to (3 - 7 & 15) + 7 = 19, its copy
                           // past the sentinel. Slot 10 maps to 3 + 7 = 10, which is itself.
                           int mirroredIndex = (i - 7 & mirrorCapacity) + (mirrorCapacity & 7);
                           int mirroredByte = mirroredIndex >> 3;
                           int mirroredShift = (mirroredIndex & 7) << 3;
                           updated[mirroredByte] = ~(255L << mirroredShift) & updated[mirroredByte] | 128L << mirroredShift;
                           reclaimed++;
                        }
                     }

                     // growthLeft rises by one per reclaimed slot; the mirror write is not counted
                     // again.
                     this.growthLeft += reclaimed;
                  } else {
                     // resize allocates empty arrays while keeping size, and then every old byte
                     // under 128 is re-placed by its own hash. The elements are distinct, so
                     // findFreeSlot is used without any match check.
                     int newCapacity = CapacityUtils.nextCapacity(this.capacityMask);
                     long[] oldControlBytes = this.controlBytes;
                     int[] oldSlots = this.slots;
                     int oldCapacity = this.capacityMask;
                     this.resize(newCapacity);
                     int[] newSlots = this.slots;

                     for (int oldIndex = 0; oldIndex < oldCapacity; oldIndex++) {
                        if ((oldControlBytes[oldIndex >> 3] >> ((oldIndex & 7) << 3) & 0xffL) < 128L) {
                           int element = oldSlots[oldIndex];
                           int elementMixed = Integer.hashCode(element) * -862048943;
                           int elementHash = elementMixed ^ elementMixed << 16;
                           int newSlot = this.findFreeSlot(elementHash >>> 7);
                           long[] newControlBytes = this.controlBytes;
                           int byteIndex = newSlot >> 3;
                           int byteShift = (newSlot & 7) << 3;
                           long control = newControlBytes[byteIndex];
                           long elementTag = elementHash & 0x7f;
                           newControlBytes[byteIndex] = control & ~(255L << byteShift) | elementTag << byteShift;
                           int mirrorCapacity = this.capacityMask;
                           int mirroredIndex = (newSlot - 7 & mirrorCapacity) + (mirrorCapacity & 7);
                           int mirroredByte = mirroredIndex >> 3;
                           long mirroredControl = newControlBytes[mirroredByte];
                           int mirroredShift = (mirroredIndex & 7) << 3;
                           newControlBytes[mirroredByte] = mirroredControl & ~(255L << mirroredShift) | elementTag << mirroredShift;
                           newSlots[newSlot] = element;
                        }
                     }
                  }

                  // The slot found earlier belongs to the old layout, so it is searched for again.
                  slot = this.findFreeSlot(probeHash);
               }

               this.size++;
               int growth = this.growthLeft;
               long[] current = this.controlBytes;
               int byteIndex = slot >> 3;
               long control = current[byteIndex];
               int byteShift = (slot & 7) << 3;
               // only filling an empty (not deleted) byte uses up growth room
               this.growthLeft = growth - ((control >> byteShift & 0xffL) == 128L ? 1 : 0);
               current[byteIndex] = control & ~(255L << byteShift) | tag << byteShift;
               int mirrorCapacity = this.capacityMask;
               int mirroredIndex = (slot - 7 & mirrorCapacity) + (mirrorCapacity & 7);
               int mirroredByte = mirroredIndex >> 3;
               int mirroredShift = (mirroredIndex & 7) << 3;
               current[mirroredByte] = current[mirroredByte] & ~(255L << mirroredShift) | tag << mirroredShift;
            }

            // This line is reached both for a confirmed match and after a new insert.
            this.slots[slot] = value;
            return this.size != oldSize;
         }
      }
   }

   /**
    * Uses the same hash and probe order as insert, and answers false at the first group that holds
    * an empty byte without a confirmed match.
    */
   public final boolean contains(int value) {
      int mixed = Integer.hashCode(value) * -862048943;
      int hash = mixed ^ mixed << 16;
      int tagBits = hash & 0x7f;
      int capacity = this.capacityMask;
      int index = hash >>> 7 & capacity;
      int step = 0;

      while (true) {
         long[] controlBytes = this.controlBytes;
         int wordIndex = index >> 3;
         int shift = (index & 7) << 3;
         long low = controlBytes[wordIndex] >>> shift;
         long group = controlBytes[wordIndex + 1] << 64 - shift & -(long) shift >> 63 | low;
         long diff = tagBits * 72340172838076673L ^ group;
         long matches = ~diff & diff - 72340172838076673L & 0x8080808080808080L;

         while (true) {
            int slot;
            if (matches != 0L) {
               slot = (Long.numberOfTrailingZeros(matches) >> 3) + index & capacity;
               if (this.slots[slot] != value) {
                  matches &= matches - 1L;
                  continue;
               }
            } else {
               // Bit 7 set with bit 1 clear fits only the empty byte 128, not deleted 254 or
               // sentinel 255, so deleted bytes never stop the search.
               if ((group & ~group << 6 & 0x8080808080808080L) == 0L) {
                  step += 8;
                  index = index + step & capacity;
                  break;
               }

               slot = -1;
            }

            return slot >= 0;
         }
      }
   }

   // Returns the first empty or deleted slot on the probe sequence of the hash.
   public final int findFreeSlot(int hash) {
      int capacity = this.capacityMask;
      int index = hash & capacity;
      int step = 0;

      while (true) {
         long[] controlBytes = this.controlBytes;
         int wordIndex = index >> 3;
         int shift = (index & 7) << 3;
         long low = controlBytes[wordIndex] >>> shift;
         long group = controlBytes[wordIndex + 1] << 64 - shift & -(long) shift >> 63 | low;
         // Bit 7 set with bit 0 clear selects empty 128 and deleted 254, but neither the sentinel
         // 255 nor full bytes under 128.
         long free = group & ~group << 7 & 0x8080808080808080L;
         if (free != 0L) {
            return index + (Long.numberOfTrailingZeros(free) >> 3) & capacity;
         }

         step += 8;
         index = index + step & capacity;
      }
   }

   /**
    * Takes a slot index, not a value, and lowers size without checking the byte. Marking the byte
    * deleted rather than empty keeps contains probing past it to later elements, and growthLeft is
    * unchanged.
    */
   public final void erase(int index) {
      this.size--;
      this.controlBytes[index >> 3] = this.controlBytes[index >> 3] & ~(255L << ((index & 7) << 3)) | 254L << ((index & 7) << 3);
      int mirroredIndex = (index - 7 & this.capacityMask) + (this.capacityMask & 7);
      long[] controlBytes = this.controlBytes;
      int mirroredByte = mirroredIndex >> 3;
      int mirroredShift = (mirroredIndex & 7) << 3;
      controlBytes[mirroredByte] = controlBytes[mirroredByte] & ~(255L << mirroredShift) | 254L << mirroredShift;
   }

   public final void resize(int newCapacity) {
      // A request of zero or less gives capacityMask 0 and the shared empty groups. Any other
      // request gives at least 7 slots.
      this.capacityMask = newCapacity > 0 ? Math.max(7, CapacityUtils.capacityFor(newCapacity)) : 0;
      // For capacityMask 7 this is (7 + 15 & -8) >> 3 = 2 longs, or 16 bytes: 7 slots, the
      // sentinel, 7 mirrored copies and one spare. This keeps the read at wordIndex + 1 in bounds.
      this.controlBytes = this.capacityMask != 0 ? (new long[(this.capacityMask + 15 & -8) >> 3]) : CapacityUtils.EMPTY_GROUPS;
      if (this.capacityMask != 0) {
         ArraysKt.fill(this.controlBytes, 0x8080808080808080L, 0, this.controlBytes.length);
      }

      // sentinel byte after the last slot
      long[] controlBytes = this.controlBytes;
      int sentinelByte = this.capacityMask >> 3;
      int sentinelShift = (this.capacityMask & 7) << 3;
      controlBytes[sentinelByte] = controlBytes[sentinelByte] & ~(255L << sentinelShift) | 255L << sentinelShift;
      // Subtracting size leaves room for the elements that a rehash re-places.
      this.growthLeft = CapacityUtils.growthLimit(this.capacityMask) - this.size;
      // The old slots are dropped here, and insert keeps its own reference so it can copy them.
      this.slots = new int[this.capacityMask];
   }

   /**
    * slots keep their old ints, because resetting every byte to empty is enough to hide them.
    */
   public final void clear() {
      this.size = 0;
      if (this.controlBytes != CapacityUtils.EMPTY_GROUPS) {
         ArraysKt.fill(this.controlBytes, 0x8080808080808080L, 0, this.controlBytes.length);
         long[] controlBytes = this.controlBytes;
         int sentinelByte = this.capacityMask >> 3;
         int sentinelShift = (this.capacityMask & 7) << 3;
         controlBytes[sentinelByte] = controlBytes[sentinelByte] & ~(255L << sentinelShift) | 255L << sentinelShift;
      }

      this.growthLeft = CapacityUtils.growthLimit(this.capacityMask) - this.size;
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("[");
      String separator = ", ";
      int[] slots = this.slots;
      long[] controlBytes = this.controlBytes;
      // lastGroup is the word that holds the sentinel. Words after it hold only mirrored copies
      // and are never scanned, so each element appears once.
      int lastGroup = controlBytes.length - 2;
      if (lastGroup >= 0) {
         int groupIndex = 0;
         int count = 0;

         while (true) {
            long group = controlBytes[groupIndex];
            if ((~group << 7 & group & 0x8080808080808080L) != -9187201950435737472L) {
               // The size is 8 for words before lastGroup and 7 for lastGroup, whose last byte is
               // the sentinel. For example, groupIndex 1 with lastGroup 1 gives ~0 >>> 31 = 1, so
               // the size is 7.
               int groupSize = 8 - (~(groupIndex - lastGroup) >>> 31);

               for (int j = 0; j < groupSize; j++) {
                  // A byte under 128 is a present element, and group >>= 8 brings the next slot's
                  // byte down.
                  if ((0xffL & group) < 128L) {
                     int element = slots[(groupIndex << 3) + j];
                     // no element limit is set, so this never truncates
                     if (count == -1) {
                        builder.append("...");
                        return builder.toString();
                     }

                     if (count != 0) {
                        builder.append(separator);
                     }

                     builder.append(element);
                     count++;
                  }

                  group >>= 8;
               }

               if (groupSize != 8) {
                  break;
               }
            }

            if (groupIndex == lastGroup) {
               break;
            }

            groupIndex++;
         }
      }

      builder.append("]");
      return builder.toString();
   }

   /**
    * Equal sizes, plus every element here being found by other.contains, means the same contents
    * whatever the capacities or slot order.
    */
   @Override
   public final boolean equals(Object other) {
      if (other == this) {
         return true;
      } else if (!(other instanceof IntHashSet)) {
         return false;
      } else if (((IntHashSet)other).size != this.size) {
         return false;
      } else {
         IntHashSet otherSet = (IntHashSet)other;
         int[] slots = this.slots;
         long[] controlBytes = this.controlBytes;
         int lastGroup = controlBytes.length - 2;
         if (lastGroup >= 0) {
            int groupIndex = 0;

            while (true) {
               long group = controlBytes[groupIndex];
               if ((~group << 7 & group & 0x8080808080808080L) != -9187201950435737472L) {
                  int groupSize = 8 - (~(groupIndex - lastGroup) >>> 31);

                  for (int j = 0; j < groupSize; j++) {
                     if ((0xffL & group) < 128L && !otherSet.contains(slots[(groupIndex << 3) + j])) {
                        return false;
                     }

                     group >>= 8;
                  }

                  if (groupSize != 8) {
                     return true;
                  }
               }

               if (groupIndex == lastGroup) {
                  return true;
               }

               groupIndex++;
            }
         }

         return true;
      }
   }

   /**
    * Sums the elements' Integer.hashCode values, so slot order and capacity don't change the
    * result, and int overflow wraps the same way for equal sets.
    */
   @Override
   public final int hashCode() {
      int[] slots = this.slots;
      long[] controlBytes = this.controlBytes;
      int lastGroup = controlBytes.length - 2;
      if (lastGroup >= 0) {
         int groupIndex = 0;
         int result = 0;

         while (true) {
            long group = controlBytes[groupIndex];
            if ((~group << 7 & group & 0x8080808080808080L) != -9187201950435737472L) {
               int groupSize = 8 - (~(groupIndex - lastGroup) >>> 31);

               for (int j = 0; j < groupSize; j++) {
                  if ((0xffL & group) < 128L) {
                     result = Integer.hashCode(slots[(groupIndex << 3) + j]) + result;
                  }

                  group >>= 8;
               }

               if (groupSize != 8) {
                  return result;
               }
            }

            if (groupIndex == lastGroup) {
               return result;
            }

            groupIndex++;
         }
      }

      return 0;
   }
}
