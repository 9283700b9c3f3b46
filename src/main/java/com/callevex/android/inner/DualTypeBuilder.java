/*
 * Builds and merges two message kinds that share one layout: two optional ints whose presence is
 * tracked in bitField0, with bit 1 for firstValue and bit 2 for secondValue. The type given at
 * construction chooses the kind: 0 means FirstPart and any other number means SecondPart. Building
 * copies both ints and their presence bits into a new part. Merging copies only the fields marked
 * present in the incoming part and appends its unknown fields, whether that part comes from a
 * stream, from another message or from build output.
 */
package com.callevex.android.inner;

public final class DualTypeBuilder extends AbstractMessage implements VersionRequirementOrBuilder {
    /**
     * Fixed at construction; each switch below treats every value other than 0 like 1.
     */
    public final int type;
    public int bitField0;
    public int firstValue;
    public int secondValue;

    public DualTypeBuilder(int type) {
        super();
        this.type = type;
    }

    @Override
    public final MessageLite createBuilder() {
        switch(this.type) {
            case 0: {
                FirstPart firstPart = this.buildFirst();
                firstPart.isInitialized();
                return firstPart;
            }
            default: {
                SecondPart secondPart = this.buildSecond();
                secondPart.isInitialized();
                return secondPart;
            }
        }
    }

    @Override
    public final AbstractMessage mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        switch(this.type) {
            case 0: {
                FirstPart unfinishedFirst = null;
                FirstPart parsedFirst;
                try {
                    try {
                        FirstPart.PARSER.getClass();
                        parsedFirst = new FirstPart(input);
                    }
                    catch(InvalidProtocolBufferException exception) {
                        // Holds the partly read part so its fields are still merged before the
                        // exception propagates; for any other throwable nothing is merged.
                        unfinishedFirst = (FirstPart)exception.unfinishedMessage;
                        throw exception;
                    }
                }
                catch(Throwable throwable) {
                    // Keep whatever was read before the failure.
                    if(unfinishedFirst != null) {
                        this.mergeFrom(unfinishedFirst);
                    }
                    throw throwable;
                }

                this.mergeFrom(parsedFirst);
                return this;
            }
            // Any type other than 0 parses and merges a SecondPart.
            default: {
                SecondPart unfinishedSecond = null;
                SecondPart parsedSecond;
                try {
                    try {
                        SecondPart.PARSER.getClass();
                        parsedSecond = new SecondPart(input);
                    }
                    catch(InvalidProtocolBufferException exception) {
                        unfinishedSecond = (SecondPart)exception.unfinishedMessage;
                        throw exception;
                    }
                }
                catch(Throwable throwable) {
                    // Keep whatever was read before the failure.
                    if(unfinishedSecond != null) {
                        this.mergeFrom(unfinishedSecond);
                    }
                    throw throwable;
                }

                this.mergeFrom(parsedSecond);
                return this;
            }
        }
    }

    @Override
    public final Object clone() {
        // The copy is made by building the current state and merging it into a fresh builder;
        // example: a builder of type 5 clones to type 1, which takes the same SecondPart branches.
        switch(this.type) {
            case 0: {
                DualTypeBuilder firstBuilder = new DualTypeBuilder(0);
                FirstPart firstPart = this.buildFirst();
                firstBuilder.mergeFrom(firstPart);
                return firstBuilder;
            }
            default: {
                DualTypeBuilder secondBuilder = new DualTypeBuilder(1);
                SecondPart secondPart = this.buildSecond();
                secondBuilder.mergeFrom(secondPart);
                return secondBuilder;
            }
        }
    }

    @Override
    public final AbstractMessage mergeFromMessage(JavaTypeFactory other) {
        // The argument is cast to the part matching type, so passing the other kind throws
        // ClassCastException.
        switch(this.type) {
            case 0: {
                this.mergeFrom(((FirstPart)other));
                return this;
            }
            default: {
                this.mergeFrom(((SecondPart)other));
                return this;
            }
        }
    }

    /**
     * Values are copied unconditionally while presence bits are rebuilt; example: bitField0 2
     * makes resultBits 0, then 0 | 2 = 2, so only secondValue counts as set.
     */
    public FirstPart buildFirst() {
        FirstPart result = new FirstPart(this);
        int bits = this.bitField0;
        int resultBits = 1;
        if((bits & 1) != 1) {
            resultBits = 0;
        }

        result.firstValue = this.firstValue;
        if((bits & 2) == 2) {
            resultBits |= 2;
        }

        result.secondValue = this.secondValue;
        result.bitField0 = resultBits;
        return result;
    }

    public SecondPart buildSecond() {
        SecondPart result = new SecondPart(this);
        int bits = this.bitField0;
        int resultBits = 1;
        if((bits & 1) != 1) {
            resultBits = 0;
        }

        result.firstValue = this.firstValue;
        if((bits & 2) == 2) {
            resultBits |= 2;
        }

        result.secondValue = this.secondValue;
        result.bitField0 = resultBits;
        return result;
    }

    /**
     * The shared default instance is recognised by identity and contributes nothing.
     */
    public void mergeFrom(FirstPart firstPart) {
        if(firstPart == FirstPart.DEFAULT_INSTANCE) {
            return;
        }

        int bits = firstPart.bitField0;
        // Example: a builder holding bit 1 with firstValue 5, merging a part with bit 2 and
        // secondValue 7, ends with bits 3, firstValue 5 and secondValue 7.
        if((bits & 1) == 1) {
            int first = firstPart.firstValue;
            this.bitField0 |= 1;
            this.firstValue = first;
        }

        if((bits & 2) == 2) {
            int second = firstPart.secondValue;
            this.bitField0 |= 2;
            this.secondValue = second;
        }

        // Unknown fields of the merged part are appended after those already collected.
        this.unknownFields = this.unknownFields.concat(firstPart.unknownFields);
    }

    /**
     * Same merge rules as the FirstPart overload, applied to a SecondPart.
     */
    public void mergeFrom(SecondPart secondPart) {
        if(secondPart == SecondPart.DEFAULT_INSTANCE) {
            return;
        }

        int bits = secondPart.bitField0;
        if((bits & 1) == 1) {
            int first = secondPart.firstValue;
            this.bitField0 |= 1;
            this.firstValue = first;
        }

        if((bits & 2) == 2) {
            int second = secondPart.secondValue;
            this.bitField0 |= 2;
            this.secondValue = second;
        }

        this.unknownFields = this.unknownFields.concat(secondPart.unknownFields);
    }
}
