/*
 * Key pairing a label with a byte array, compared and hashed by the array's contents rather than
 * its identity, so two keys built from equal but distinct arrays match.
 */
package com.callevex.android.inner;

import java.util.Arrays;

public final class ByteArrayKey extends LabeledItem {
	public final byte[] bytes;

	public ByteArrayKey(String label, byte[] bytes) {
		super(label);
		this.bytes = bytes;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (o == null || ByteArrayKey.class != o.getClass()) {
			return false;
		}
		ByteArrayKey other = (ByteArrayKey) o;
		return label.equals(other.label) && Arrays.equals(bytes, other.bytes);
	}

	@Override
	public int hashCode() {
		int result = HashCodes.addString(527, 31, label);
		return Arrays.hashCode(bytes) + result;
	}
}
