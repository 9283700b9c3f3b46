/*
 * A protocol-buffer style message with an optional int32 code in field 1, a repeated sub-message
 * list in field 2 and any unrecognised bytes. The stream constructor parses tags into these
 * fields, and writeTo and getSerializedSize encode them in the same order. Size and initialisation
 * results are cached in memo fields. Bit 1 of bitField0 records whether code was set.
 */
package com.callevex.android.inner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ItemListMessage extends JavaTypeFactory {
    public static final ParserFactory parser = new ParserFactory(5);
    /**
     * Tri-state cache: -1 not yet computed, 0 known incomplete, 1 known complete.
     */
    public byte memoizedIsInitialized = -1;
    /**
     * Cached encoded size, -1 until first computed and never reset, so fields must not change once
     * the size has been read.
     */
    public int memoizedSize = -1;
    public static final ItemListMessage defaultInstance;
    public int code;
    public List items;
    public int bitField0;
    public final ByteString unknownFields;

    public ItemListMessage(ItemListBuilder builder) {
        this.unknownFields = builder.unknownFields;
    }

    public ItemListMessage() {
        this.unknownFields = ByteString.EMPTY;
    }

    static {
        // The shared default instance has no code bit set, so its isInitialized reports false.
        ItemListMessage item = new ItemListMessage();
        defaultInstance = item;
        item.code = 0;
        item.items = Collections.EMPTY_LIST;
    }

    @Override
    public final int getSerializedSize() {
        int result = this.memoizedSize;
        if (result != -1) {
            return result;
        }
        result = 0;
        // Code is counted only when bit 1 is set, and each item is counted with its tag and length
        // prefix.
        if ((this.bitField0 & 1) == 1) {
            result = 0 + CodedOutputStream.computeInt32Size(1, this.code);
        }
        for (int i = 0; i < this.items.size(); ++i) {
            result += CodedOutputStream.computeMessageSize(2, (MessageLite) this.items.get(i));
        }
        result += this.unknownFields.size();
        this.memoizedSize = result;
        return result;
    }

    @Override
    public final MessageBuilder newBuilderForType() {
        ItemListBuilder builder = new ItemListBuilder(0);
        builder.items = Collections.EMPTY_LIST;
        return builder;
    }

    @Override
    public final MessageBuilder toBuilder() {
        ItemListBuilder builder = new ItemListBuilder(0);
        builder.items = Collections.EMPTY_LIST;
        builder.mergeFromMessage(this);
        return builder;
    }

    @Override
    public final boolean isInitialized() {
        byte b = this.memoizedIsInitialized;
        if (b == 1) {
            return true;
        }
        if (b == 0) {
            return false;
        }
        // Initialised only when code was set and every item is initialised; code set with an empty
        // item list passes.
        if ((this.bitField0 & 1) == 1) {
            for (int i = 0; i < this.items.size(); ++i) {
                if (!((ItemMessage) this.items.get(i)).isInitialized()) {
                    this.memoizedIsInitialized = 0;
                    return false;
                }
            }
            this.memoizedIsInitialized = 1;
            return true;
        }
        this.memoizedIsInitialized = 0;
        return false;
    }

    @Override
    public final void writeTo(CodedOutputStream output) {
        this.getSerializedSize();
        if ((this.bitField0 & 1) == 1) {
            output.writeInt32(1, this.code);
        }
        for (int i = 0; i < this.items.size(); ++i) {
            output.writeMessage(2, (MessageLite) this.items.get(i));
        }
        output.writeRawBytes(this.unknownFields);
    }

    public ItemListMessage(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        this.code = 0;
        this.items = Collections.EMPTY_LIST;
        ByteStringOutput unknownFieldsOutput = new ByteStringOutput();
        CodedOutputStream unknownFieldsCodedOutput = CodedOutputStream.newInstance(unknownFieldsOutput, 1);
        int mutable_bitField0 = 0;
        boolean done = false;
        try {
            while (!done) {
                try {
                    int tag = input.readTag();
                    // Tag 0 ends the input, 8 is field 1 as a varint (1<<3 | 0), and 18 is field 2
                    // length-delimited (2<<3 | 2).
                    if (tag == 0) {
                        done = true;
                    } else if (tag == 8) {
                        this.bitField0 |= 1;
                        this.code = input.readInt32();
                    } else if (tag == 18) {
                        // The list stays the shared empty list until the first item arrives, which
                        // swaps in a fresh ArrayList and sets bit 2 of the local mask.
                        if ((mutable_bitField0 & 2) != 2) {
                            this.items = new ArrayList();
                            mutable_bitField0 |= 2;
                        }
                        this.items.add(input.readMessage(ItemMessage.parser, extensionRegistry));
                    } else if (!input.skipField(tag, unknownFieldsCodedOutput)) {
                        done = true;
                    }
                } catch (InvalidProtocolBufferException e) {
                    // The partly parsed message rides on the exception so callers can see what was
                    // read before the failure.
                    e.unfinishedMessage = this;
                    throw e;
                } catch (IOException e) {
                    InvalidProtocolBufferException inEx = new InvalidProtocolBufferException(e.getMessage());
                    inEx.unfinishedMessage = this;
                    throw inEx;
                }
            }
        } finally {
            // Runs even when parsing throws, so a partial item list is wrapped read-only too.
            if ((mutable_bitField0 & 2) == 2) {
                this.items = Collections.unmodifiableList(this.items);
            }
            try {
                unknownFieldsCodedOutput.flush();
            } catch (final IOException e) {
            } finally {
                // Unknown bytes are kept even after a failure, and an I/O error from the flush is
                // ignored.
                this.unknownFields = unknownFieldsOutput.toByteString();
            }
        }
    }
}
