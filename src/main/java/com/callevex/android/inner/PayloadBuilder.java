/*
 * Mutable builder for PayloadMessage that accumulates field values and presence bits, merges
 * messages or parsed input into itself, and produces messages. Scalars from a merged message
 * overwrite the builder's, options messages are merged, and repeated values are appended. The
 * builder's bitField uses the message's bits 1 to 128 directly and bit 256 to mark repeatedValues_
 * as its own mutable copy. Bits 512 and 1024 stand for the message's 256 (min) and 512 (max) bits,
 * and buildMessage maps them back.
 */
package com.callevex.android.inner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class PayloadBuilder extends AbstractMessage implements VersionRequirementOrBuilder {
    public int bitField;
    public ValueType type_;
    public long number64_;
    public float floatValue_;
    public double doubleValue_;
    public int int32Value_;
    public int uint32Value_;
    public int fixed32Value_;
    public ItemListMessage options_;
    public List repeatedValues_;
    public int minValue_;
    public int maxValue_;

    /**
     * Starts with the BYTE type, the default options message and a shared empty list, with no
     * presence bits set.
     */
    public static PayloadBuilder create() {
        PayloadBuilder payloadBuilder = new PayloadBuilder();
        payloadBuilder.type_ = ValueType.BYTE;
        payloadBuilder.options_ = ItemListMessage.defaultInstance;
        payloadBuilder.repeatedValues_ = Collections.emptyList();
        return payloadBuilder;
    }

    @Override
    public final AbstractMessage mergeFrom(CodedInput codedInput, ExtensionRegistryLite extensionRegistryLite) throws ParseException {
        PayloadMessage payloadMessage = null;
        try {
            try {
                PayloadMessage payloadMessage2 = new PayloadMessage(codedInput, extensionRegistryLite);
                mergeMessage(payloadMessage2);
                return this;
            } catch (ParseException e) {
                payloadMessage = (PayloadMessage) e.unfinishedMessage;
                throw e;
            }
        } catch (Throwable th) {
            if (payloadMessage != null) {
                mergeMessage(payloadMessage);
            }
            throw th;
        }
    }

    @Override
    public final Object clone() {
        // buildMessage also freezes this builder's repeated list, so a later append on either
        // builder copies it first.
        PayloadBuilder payloadBuilder = create();
        payloadBuilder.mergeMessage(buildMessage());
        return payloadBuilder;
    }

    @Override
    public final AbstractMessage mergeFromMessage(JavaTypeFactory message) {
        mergeMessage((PayloadMessage) message);
        return this;
    }

    public final void mergeMessage(PayloadMessage payloadMessage) {
        // Merging the default instance changes nothing.
        if (payloadMessage == PayloadMessage.defaultInstance) {
            return;
        }
        if ((payloadMessage.bitField & 1) == 1) {
            ValueType type = payloadMessage.type_;
            // A set type of null raises NullPointerException before this branch changes anything.
            Objects.requireNonNull(type);
            this.bitField |= 1;
            this.type_ = type;
        }
        int flags = payloadMessage.bitField;
        if ((flags & 2) == 2) {
            long number64 = payloadMessage.number64_;
            this.bitField |= 2;
            this.number64_ = number64;
        }
        if ((flags & 4) == 4) {
            float floatValue = payloadMessage.floatValue_;
            this.bitField |= 4;
            this.floatValue_ = floatValue;
        }
        if ((flags & 8) == 8) {
            double doubleValue = payloadMessage.doubleValue_;
            this.bitField |= 8;
            this.doubleValue_ = doubleValue;
        }
        if ((flags & 16) == 16) {
            int int32Value = payloadMessage.int32Value_;
            this.bitField |= 16;
            this.int32Value_ = int32Value;
        }
        if ((flags & 32) == 32) {
            int uint32Value = payloadMessage.uint32Value_;
            this.bitField |= 32;
            this.uint32Value_ = uint32Value;
        }
        if ((flags & 64) == 64) {
            int fixed32Value = payloadMessage.fixed32Value_;
            this.bitField |= 64;
            this.fixed32Value_ = fixed32Value;
        }
        if ((flags & 128) == 128) {
            ItemListMessage options = payloadMessage.options_;
            // Takes the incoming options outright when this builder has none or only the default.
            // Otherwise both are merged into a fresh list builder, this builder's options first.
            if ((this.bitField & 128) != 128 || this.options_ == ItemListMessage.defaultInstance) {
                this.options_ = options;
            } else {
                ItemListBuilder listBuilder = new ItemListBuilder(0);
                listBuilder.items = Collections.emptyList();
                listBuilder.mergeMessage(this.options_);
                listBuilder.mergeMessage(options);
                this.options_ = listBuilder.buildMessage();
            }
            this.bitField |= 128;
        }
        if (!payloadMessage.repeatedValues_.isEmpty()) {
            // An empty list adopts the source's list without copying and clears bit 256 to mark it
            // shared. A shared non-empty list is copied into an ArrayList before appending, so the
            // source list is never modified.
            if (this.repeatedValues_.isEmpty()) {
                this.repeatedValues_ = payloadMessage.repeatedValues_;
                this.bitField &= -257;
            } else {
                if ((this.bitField & 256) != 256) {
                    this.repeatedValues_ = new ArrayList(this.repeatedValues_);
                    this.bitField |= 256;
                }
                this.repeatedValues_.addAll(payloadMessage.repeatedValues_);
            }
        }
        int laterFlags = payloadMessage.bitField;
        if ((laterFlags & 256) == 256) {
            int minValue = payloadMessage.minValue_;
            // Message bit 256 (min) is kept as builder bit 512, because builder bit 256 is taken
            // by the list ownership flag.
            this.bitField |= 512;
            this.minValue_ = minValue;
        }
        if ((laterFlags & 512) == 512) {
            int maxValue = payloadMessage.maxValue_;
            this.bitField |= 1024;
            this.maxValue_ = maxValue;
        }
        this.unknownFields = this.unknownFields.concat(payloadMessage.unknownFields);
    }

    @Override
    public final MessageLite build() {
        PayloadMessage buildMessage = buildMessage();
        if (buildMessage.isInitialized()) {
            return buildMessage;
        }
        // Thrown when the built message reports that it is not initialized.
        throw new WhenBranchException();
    }

    public final PayloadMessage buildMessage() {
        // Every value is copied whether or not it was set; only the presence bits in i2 follow
        // bitField. With builder bits 1 and 1024 set, i2 ends as 1 | 512.
        PayloadMessage payloadMessage = new PayloadMessage(this);
        int i = this.bitField;
        int i2 = (i & 1) != 1 ? 0 : 1;
        payloadMessage.type_ = this.type_;
        if ((i & 2) == 2) {
            i2 |= 2;
        }
        payloadMessage.number64_ = this.number64_;
        if ((i & 4) == 4) {
            i2 |= 4;
        }
        payloadMessage.floatValue_ = this.floatValue_;
        if ((i & 8) == 8) {
            i2 |= 8;
        }
        payloadMessage.doubleValue_ = this.doubleValue_;
        if ((i & 16) == 16) {
            i2 |= 16;
        }
        payloadMessage.int32Value_ = this.int32Value_;
        if ((i & 32) == 32) {
            i2 |= 32;
        }
        payloadMessage.uint32Value_ = this.uint32Value_;
        if ((i & 64) == 64) {
            i2 |= 64;
        }
        payloadMessage.fixed32Value_ = this.fixed32Value_;
        if ((i & 128) == 128) {
            i2 |= 128;
        }
        payloadMessage.options_ = this.options_;
        if ((i & 256) == 256) {
            // Freezing the list and clearing bit 256 lets the message share it, and the next
            // append in mergeMessage copies it again.
            this.repeatedValues_ = Collections.unmodifiableList(this.repeatedValues_);
            this.bitField &= -257;
        }
        payloadMessage.repeatedValues_ = this.repeatedValues_;
        if ((i & 512) == 512) {
            i2 |= 256;
        }
        payloadMessage.minValue_ = this.minValue_;
        if ((i & 1024) == 1024) {
            i2 |= 512;
        }
        payloadMessage.maxValue_ = this.maxValue_;
        payloadMessage.bitField = i2;
        return payloadMessage;
    }
}
