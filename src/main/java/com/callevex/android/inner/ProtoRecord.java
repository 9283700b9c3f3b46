/*
 * Holds a protobuf-style message with an optional int32 field 1 and an optional bytes field 2,
 * with presence tracked in bitField0 (bit 1 for value, bit 2 for payload). Parsing fills the
 * fields and keeps the bytes of every unrecognised field in unknownFields. writeTo emits those
 * bytes after the known fields, so a round trip keeps them. Serialized size and the initialization
 * check are computed once and cached.
 */
package com.callevex.android.inner;

import java.io.IOException;

public final class ProtoRecord extends JavaTypeFactory {
    public static final ProtoParser PARSER = new ProtoParser(9);
    public static final ProtoRecord DEFAULT_INSTANCE = new ProtoRecord();
    public int bitField0;
    public int value;
    public ByteStringChunk payload;
    public final gl0 unknownFields;
    /**
     * -1 means not yet checked, 0 means a field is missing, and 1 means both fields are present.
     */
    public byte memoizedIsInitialized = -1;
    /**
     * -1 means not yet computed; the first getSerializedSize call stores the size here.
     */
    public int memoizedSize = -1;

    static {
        DEFAULT_INSTANCE.value = 0;
        DEFAULT_INSTANCE.payload = gl0.a;
    }

    public ProtoRecord() {
        this.unknownFields = gl0.a;
    }

    public ProtoRecord(CodedInput input) {
        try {
            boolean done = false;
            this.value = 0;
            this.payload = gl0.a;
            ByteStringOutput currentOutput = new ByteStringOutput();
            CodedOutput codedOutput = CodedOutput.newInstance(currentOutput, 1);
            while (!done) {
                try {
                    try {
                        if (false) {
                            throw (bd3) null;
                        }
                        // Tags combine the field number and wire type as number * 8 + type, so 8
                        // is field 1 with type 0 and 18 is field 2 with type 2. Tag 0, or a
                        // skipField result of false, ends the loop.
                        int tag = input.readTag();
                        if (tag != 0) {
                            if (tag == 8) {
                                this.bitField0 |= 1;
                                this.value = input.readInt32();
                                continue;
                            }
                            if (tag == 18) {
                                this.bitField0 |= 2;
                                this.payload = input.readBytes();
                                continue;
                            }
                            // Any other field is copied into codedOutput by skipField, and from
                            // there it reaches unknownFields.
                            if (input.skipField(tag, codedOutput)) {
                                continue;
                            }
                        }
                        done = true;
                    } catch (bd3 e) {
                        e.a = this;
                        throw e;
                    } catch (IOException e) {
                        bd3 parseError = new bd3(e.getMessage());
                        parseError.a = this;
                        throw parseError;
                    }
                } catch (Throwable e) {
                    try {
                        if (false) {
                            throw (IOException) null;
                        }
                        codedOutput.flush();
                    } catch (IOException flushError) {
                    } finally {
                        // unknownFields is set in a finally block even when parsing fails, so the
                        // partial record attached to the error still carries the fields skipped so
                        // far; a failed flush is ignored.
                        this.unknownFields = currentOutput.toByteString();
                    }
                    throw e;
                }
            }
            try {
                if (false) {
                    throw (IOException) null;
                }
                codedOutput.flush();
            } catch (IOException flushError) {
            } finally {
                this.unknownFields = currentOutput.toByteString();
            }
        } catch (Throwable thrown) {
            // Rethrows the original throwable unchanged, so callers see the bd3 itself rather than
            // a wrapper.
            throw sneakyThrow(thrown);
        }
    }

    public ProtoRecord(ProtoRecordBuilder protoRecordBuilder) {
        this.unknownFields = protoRecordBuilder.unknownFields;
    }

    @Override
    public final int getSerializedSize() {
        int valueSize;
        int cached = this.memoizedSize;
        if (cached != -1) {
            return cached;
        }
        // Field 1 is counted only when its presence bit is set, not when value is nonzero.
        if ((this.bitField0 & 1) == 1) {
            valueSize = CodedOutput.computeInt32Size(1, this.value);
        } else {
            valueSize = 0;
        }
        if ((this.bitField0 & 2) == 2) {
            ByteStringChunk byteStringChunk = this.payload;
            // A payload costs its bytes plus the varint length prefix plus the field-2 tag; for
            // example, a 5-byte payload adds 5 + 1 + 1 = 7 bytes.
            valueSize += byteStringChunk.size() + CodedOutput.computeUInt32SizeNoTag(byteStringChunk.size()) + CodedOutput.computeTagSize(2);
        }
        int size = this.unknownFields.size() + valueSize;
        this.memoizedSize = size;
        return size;
    }

    @Override
    public final yq2 newBuilder() {
        ProtoRecordBuilder protoRecordBuilder = new ProtoRecordBuilder(1);
        protoRecordBuilder.payload = gl0.a;
        return protoRecordBuilder;
    }

    @Override
    public final yq2 toBuilder() {
        ProtoRecordBuilder protoRecordBuilder = new ProtoRecordBuilder(1);
        protoRecordBuilder.payload = gl0.a;
        // The builder starts with gl0.a as payload and then takes this record's state through
        // mergeFrom.
        protoRecordBuilder.mergeFrom(this);
        return protoRecordBuilder;
    }

    @Override
    public final void writeTo(CodedOutput codedOutput) {
        // Called first so that memoizedSize is filled before writing; the fields are then written
        // in field-number order, with the unknown fields last.
        getSerializedSize();
        if ((this.bitField0 & 1) == 1) {
            codedOutput.writeInt32(1, this.value);
        }
        if ((this.bitField0 & 2) == 2) {
            ByteStringChunk byteStringChunk = this.payload;
            codedOutput.writeTag(2, 2);
            codedOutput.writeUInt32NoTag(byteStringChunk.size());
            codedOutput.writeRawBytes(byteStringChunk);
        }
        codedOutput.writeRawBytes(this.unknownFields);
    }

    @Override
    public final boolean isInitialized() {
        byte initialized = this.memoizedIsInitialized;
        if (initialized == 1) {
            return true;
        }
        if (initialized == 0) {
            return false;
        }
        // Both fields must be present; a missing value or a missing payload caches 0 and returns
        // false.
        if ((this.bitField0 & 1) != 1) {
            this.memoizedIsInitialized = 0;
            return false;
        } else if ((this.bitField0 & 2) == 2) {
            this.memoizedIsInitialized = 1;
            return true;
        } else {
            this.memoizedIsInitialized = 0;
            return false;
        }
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
