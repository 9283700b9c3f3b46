/*
 * Builder that accumulates an int number and three repeated lists, then produces a Message2. In
 * bitField, bit 1 means number was set explicitly. Bits 2, 4 and 8 mean that entries, items or
 * elements is a private mutable ArrayList this builder may append to. Lists are shared by
 * reference where possible and copied only before the first append. buildPartial freezes them, so
 * a built message does not see later appends.
 */
package com.callevex.android.inner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class MessageBuilder2 extends ExtensionBuilderBase {
    public int number;
    public List entries;
    public List items;
    public List elements;
    public int bitField;

    @Override
    public final MessageBase build() {
        Message2 buildPartial = buildPartial();
        if (buildPartial.isInitialized()) {
            return buildPartial;
        }
        // Whether the result is initialized is decided by Message2; an uninitialized result raises
        // IllegalBranchException instead of being returned.
        throw new IllegalBranchException();
    }

    @Override
    public final Object clone() {
        // buildPartial freezes this builder's lists as a side effect, so both builders copy before
        // their next append.
        MessageBuilder2 messageBuilder2 = newBuilder();
        messageBuilder2.mergeMessage(buildPartial());
        return messageBuilder2;
    }

    @Override
    public final BuilderBase mergeFrom(CodedInput input, ExtensionLookup registry) throws MessageParseException {
        Message2 parsePartialFrom = null;
        try {
            Message2.PARSER.getClass();
            parsePartialFrom = new Message2(input, registry);
            return this;
        } catch (MessageParseException e) {
            parsePartialFrom = (Message2) e.unfinishedMessage;
            throw e;
        } finally {
            // On a parse failure, the partially read message carried by the exception is still
            // merged before the exception propagates; on success, the full message is merged.
            if (parsePartialFrom != null) {
                mergeMessage(parsePartialFrom);
            }
        }
    }

    @Override
    public final BuilderBase mergeFromMessage(JavaTypeFactory javaTypeFactory) {
        mergeMessage((Message2) javaTypeFactory);
        return this;
    }

    public final Message2 buildPartial() {
        Message2 message = new Message2(this);
        int fromBits = this.bitField;
        // Only bit 1 carries over to the message, since the list bits describe builder ownership.
        int toBits = 1;
        if ((fromBits & 1) != 1) {
            toBits = 0;
        }
        message.number = this.number;
        if ((fromBits & 2) == 2) {
            // Wrapping the list and clearing its bit hands it over read-only. -3, -5 and -9 are
            // the complements of 2, 4 and 8, so each clears one bit.
            this.entries = Collections.unmodifiableList(this.entries);
            this.bitField &= -3;
        }
        message.entries = this.entries;
        if ((this.bitField & 4) == 4) {
            this.items = Collections.unmodifiableList(this.items);
            this.bitField &= -5;
        }
        message.items = this.items;
        if ((this.bitField & 8) == 8) {
            this.elements = Collections.unmodifiableList(this.elements);
            this.bitField &= -9;
        }
        message.elements = this.elements;
        message.bitField = toBits;
        return message;
    }

    public static MessageBuilder2 newBuilder() {
        MessageBuilder2 messageBuilder2 = new MessageBuilder2();
        // number starts at 6 without bit 1 set, so a build that never sets it copies 6 but marks
        // it as unset.
        messageBuilder2.number = 6;
        List list = Collections.EMPTY_LIST;
        messageBuilder2.entries = list;
        messageBuilder2.items = list;
        messageBuilder2.elements = list;
        return messageBuilder2;
    }

    public final void mergeMessage(Message2 other) {
        // Identity check: the shared default instance has nothing to merge.
        if (other == Message2.DEFAULT_INSTANCE) {
            return;
        }
        if ((other.bitField & 1) == 1) {
            int value = other.number;
            this.bitField |= 1;
            this.number = value;
        }
        // Example: merging A with entries [x] into an empty builder adopts A's list and clears bit
        // 2. Merging B with [y] then copies [x] into a new ArrayList, sets bit 2 and appends y,
        // leaving A's list untouched.
        if (!other.entries.isEmpty()) {
            if (this.entries.isEmpty()) {
                this.entries = other.entries;
                this.bitField &= -3;
            } else {
                if ((this.bitField & 2) != 2) {
                    this.entries = new ArrayList(this.entries);
                    this.bitField |= 2;
                }
                this.entries.addAll(other.entries);
            }
        }
        if (!other.items.isEmpty()) {
            if (this.items.isEmpty()) {
                this.items = other.items;
                this.bitField &= -5;
            } else {
                if ((this.bitField & 4) != 4) {
                    this.items = new ArrayList(this.items);
                    this.bitField |= 4;
                }
                this.items.addAll(other.items);
            }
        }
        if (!other.elements.isEmpty()) {
            if (this.elements.isEmpty()) {
                this.elements = other.elements;
                this.bitField &= -9;
            } else {
                if ((this.bitField & 8) != 8) {
                    this.elements = new ArrayList(this.elements);
                    this.bitField |= 8;
                }
                this.elements.addAll(other.elements);
            }
        }
        mergeExtensions(other);
        // Unknown fields accumulate in merge order.
        this.unknownFields = this.unknownFields.concat(other.unknownFields);
    }
}
