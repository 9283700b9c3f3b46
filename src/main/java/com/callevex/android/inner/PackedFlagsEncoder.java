/*
 * Packs a level, an enabled flag and a count into one int, returned through getCount.
 */
package com.callevex.android.inner;

public final class PackedFlagsEncoder implements Countable {

    public final int level;
    public final boolean enabled;
  public final int count;

  public PackedFlagsEncoder(int level, boolean enabled, int count) {
      this.level = level;
      this.enabled = enabled;
      this.count = count;
  }

    public PackedFlagsEncoder(int level, int count, boolean enabled) {
        this.level = level;
        this.enabled = enabled;
        this.count = count;
    }

    public static int pack(int level, int count, boolean enabled) {
    // For level 2, count 3 and enabled: 4096 | 0x500 | 3 = 5379. Only the low 8 bits of count
    // survive, so a count of 300 packs as 44.
    return level * 2048 | (enabled ? 0x0500 : 0x0400) | (count & 0xFF);
  }

    @Override
  public int getCount() {
        int level = this.count;
        boolean enabled = this.enabled;
    return pack(this.level, level, enabled);
  }
}
