/*
 * Decodes the inherited bit set into a text string whose prefix is picked by variant: 0 gives
 * "(392" and 1 gives "(393", each followed by a read value and ')', and any other value gives
 * "(01)". All three paths read numbers through Allocator.readValue on the allocator's bits and
 * append digit runs through the appendDigits or appendDigitsAt helpers.
 */
package com.callevex.android.inner;

public final class Gs1ElementStringBuilder extends BaseDecoder {
    public final int variant;

    public Gs1ElementStringBuilder(FixedBitSet bits, int type) {
        super(bits);
        this.variant = type;
    }

    @Override // com.callevex.android.inner.BaseDecoder
    public final String decode() throws DecodeException, MalformedDataException {
        switch (this.variant) {
            case 0: {
                Allocator allocator = (Allocator) this.allocator;
                // Variants 0 and 1 need at least 0x30 bits; shorter input throws the shared
                // DecodeException instance before anything is read.
                if (((FixedBitSet) this.bits).size < 0x30) {
                    throw DecodeException.INSTANCE;
                }
                StringBuilder builder = new StringBuilder();
                appendDigits(builder, 8);
                int lastDigit = Allocator.readValue(0x30, 2, (FixedBitSet) allocator.bits);
                builder.append("(392");
                builder.append(lastDigit);
                builder.append(')');
                builder.append(allocator.readElement(0x32, null).value);
                return builder.toString();
            }
            case 1: {
                Allocator allocator = (Allocator) this.allocator;
                if (((FixedBitSet) this.bits).size < 0x30) {
                    throw DecodeException.INSTANCE;
                }
                StringBuilder builder = new StringBuilder();
                appendDigits(builder, 8);
                int lastDigit = Allocator.readValue(0x30, 2, (FixedBitSet) allocator.bits);
                builder.append("(393");
                builder.append(lastDigit);
                builder.append(')');
                // Example: a read value of 7 becomes "007", 45 becomes "045", and 123 or more gets
                // no padding.
                int threeDigits = Allocator.readValue(0x32, 10, (FixedBitSet) allocator.bits);
                // pad the three-digit value with leading zeros
                if (threeDigits / 0x64 == 0) {
                    builder.append('0');
                }
                if (threeDigits / 10 == 0) {
                    builder.append('0');
                }
                builder.append(threeDigits);
                builder.append(allocator.readElement(0x3c, null).value);
                return builder.toString();
            }
        }
        StringBuilder builder = ErrorLogger.create("(01)");
        // The length is recorded right after "(01)" and before the next append, and is handed to
        // appendDigitsAt as a position just past that prefix.
        int length = builder.length();
        Allocator allocator = (Allocator) this.allocator;
        builder.append(Allocator.readValue(4, 4, (FixedBitSet) allocator.bits));
        appendDigitsAt(builder, 8, length);
        return allocator.buildResult(builder, 0x30);
    }
}
