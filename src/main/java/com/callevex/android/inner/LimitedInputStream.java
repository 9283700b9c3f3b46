/*
 * Counts the bytes consumed and, while limited is set, reports end of stream once count reaches
 * limit. The int constructor wraps another LimitedInputStream with a cap. The pushback constructor
 * leaves limited false, so that stream only counts. The helper readers build big-endian values
 * from single read calls.
 */
package com.callevex.android.inner;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.PushbackInputStream;

/**
 * An InputStream that truncates another InputStream by prohibiting reads beyond the specified limit.
 */
public final class LimitedInputStream extends FilterInputStream {

	public long limit;
	public long count;
	public boolean limited;

	public LimitedInputStream(final LimitedInputStream in, final int limit) {
		super(in);
		this.limit = limit;
		this.limited = true;
	}

  public LimitedInputStream(PushbackInputStream in) {
    super(in);
  }

	@Override
	public final int read(final byte[] b) throws IOException {
		return read(b, 0, b.length);
	}

	@Override
	public final int read() throws IOException {
		if (limited && count  >= limit) {
			return -1;
		}

		int read = super.read();
		if (read >= 0) {
			count++;
		}
		return read;
	}

	@Override
	public final int read(final byte[] b, final int off, final int len) throws IOException {
		final long limit = this.limit;
		if (limited && count >= limit) {
			return -1;
		}

		// The request is shrunk to the bytes still allowed, so limit 10, count 8 and len 5 lets
		// only 2 bytes through.
		int allowed = (limited)? (int) Math.min(len, limit - count) : len;  
		int read = super.read(b, off, allowed);
		if (read > 0) {
			count += read;
		}

		return read;
	}
 

	@Override
	public final long skip(final long n) throws IOException {
		long skipped = super.skip(n);
		// Skipped bytes count toward the limit just like bytes that were read.
		count += skipped;

		return skipped;
	}

  public int readPositiveInt() throws IOException {
    long value = readInt();
    long longValue = value & 0xffffffffL;
    // Values with the top bit set, above Integer.MAX_VALUE as unsigned, are rejected with
    // ArithmeticException.
    if ((value & 0x80000000L) != 0) {
      throw new ArithmeticException("Long value too large to fit into an " 
          + "integer.");
    }
    return (int) longValue & 0x7fffffff;
  }
  
  public int readUnsignedShort() throws IOException {
    // The high byte comes first, so 0x01 then 0x02 gives 0x0102, which is 258. The mask keeps 16
    // bits.
    int bits0 = this.read() << 8;
    int bits1 = this.read();
    int returnInt = (bits0 | bits1) & 0xffff;
    return returnInt;
  }
  
  /** Reads four bytes as a big-endian int. */
  public int readInt() throws IOException {
    // Java evaluates the reads left to right, so the first byte read ends up in the most
    // significant position.
    return this.read() << 24 | this.read() << 16 | this.read() << 8 | this.read();
  }
  
  
}
