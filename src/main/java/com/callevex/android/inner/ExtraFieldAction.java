/*
 * A two-argument callback whose behaviour is picked by kind, which the chosen constructor sets.
 * Kind 0 renders the chat list container from the four stored arguments, using the composer passed
 * in first. Kind 1 handles one zip extra field given its header id and data size. It reads an
 * extended timestamp from the source and stores each time present, in milliseconds, into its
 * holder.
 */
package com.callevex.android.inner;

import kotlin.Unit;
import java.io.IOException;

public final class ExtraFieldAction
		extends ComposableLambdaBase
		implements jo2 {
	public final int kind;
	public final Object first;
	public final Object second;
	public final Object third;
	public final Object fourth;

	public ExtraFieldAction(BooleanProvider booleanProvider, om4 modifier, ItemOwner itemOwner, jo2 content,
							int i) {
		super(2);
		this.kind = 0;
		this.first = booleanProvider;
		this.second = modifier;
		this.third = itemOwner;
		this.fourth = content;
	}

	public ExtraFieldAction(ByteSource source, ValueHolder5 modTime, ValueHolder5 accessTime, ValueHolder5 createTime) {
		super(2);
		this.kind = 1;
		this.first = source;
		this.second = modTime;
		this.third = accessTime;
		this.fourth = createTime;
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		try {
			long j;
			switch (this.kind) {
				case 1:
						int headerId = ((Number) obj).intValue();
						long dataSize = ((Number) obj2).longValue();
						ByteSource buffer = (ByteSource) this.first;
						// 0x5455: extended timestamp extra field
						if (headerId == 21589) {
							if (dataSize < 1) {
								throw new IOException("bad zip: extended timestamp extra too short");
							}
							// Bit 0 flags a modification time, bit 1 an access time and bit 2 a
							// creation time; each one present takes 4 bytes.
							int flags = buffer.readByte() & 0xff;
							boolean hasModTime = (flags & 1) == 1;
							boolean hasAccessTime = (flags & 2) == 2;
							boolean hasCreateTime = (flags & 4) == 4;
							long remaining = dataSize - 1;
							if (hasModTime) {
								remaining -= 4;
							}
							if (hasAccessTime) {
								remaining -= 4;
							}
							if (hasCreateTime) {
								remaining -= 4;
							}
							// Example: size 5 with flags 3 leaves 4 - 8 = -4 and fails, while size
							// 5 with flag 1 leaves 0 and passes.
							if (remaining < 0) {
								throw new IOException("bad zip: extended timestamp extra too short");
							}
							if (hasModTime) {
								// The 32-bit second count is widened to long before it is
								// multiplied by 1000, so the product cannot overflow int.
								j = buffer.readIntLe();
								((ValueHolder5) this.second).value = j * 1000;
							}
							if (hasAccessTime) {
								j = buffer.readIntLe();
								((ValueHolder5) this.third).value = j * 1000;
							}
							if (hasCreateTime) {
								j = buffer.readIntLe();
								((ValueHolder5) this.fourth).value = j * 1000;
							}
						}
					return Unit.INSTANCE;
				default:
					a41 composer = (a41) obj;
					((Number) obj2).intValue();
					ComposeUiHelpers.ChatListContainer((BooleanProvider) this.first, (om4) this.second, (ItemOwner) this.third, (jo2) this.fourth, composer, ChangedFlags.update(1));
					return Unit.INSTANCE;
			}
		} catch (Throwable thrown) {
			// Checked IOExceptions from parsing escape through invoke, which cannot declare them.
			throw rethrow(thrown);
		}
	}

	// Rethrows checked exceptions without declaring them.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
