/*
 * Builds ModeMessage values and records which of its three fields are set as presence bits in
 * bits: 1 for mode, 2 for options, 4 for index. Values arrive through mergeMessage, either
 * directly or from mergeFrom after parsing input. buildPartial copies the fields and those bits
 * into a new message. build additionally requires that message to report itself initialized.
 */
package com.callevex.android.inner;

public final class MessageBuilder3 extends BuilderBase implements MessageOrBuilder {
    /**
     * Presence mask read by buildPartial and updated by mergeMessage; only bits 1, 2 and 4 have
     * meaning.
     */
    public int bits;
    public Mode mode;
    public ModeOptions options;
    public int index;

    /**
     * Defaults are assigned without setting any presence bit, so a fresh builder reports no fields
     * set.
     */
    public static MessageBuilder3 newBuilder() {
        MessageBuilder3 messageBuilder = new MessageBuilder3();
        messageBuilder.mode = Mode.INV;
        messageBuilder.options = ModeOptions.DEFAULT_INSTANCE;
        return messageBuilder;
    }

    @Override
    public final ProtoMessage build() {
        ModeMessage partialMessage = buildPartial();
        if (partialMessage.isInitialized()) {
            return partialMessage;
        }
        throw new MessageUninitializedException();
    }

    @Override
    public final BuilderBase mergeFrom(CodedInput input, ExtensionLookup extensions) throws ProtoParseException {
        ModeMessage parsedMessage = null;
        try {
            try {
                if (false) {
                    throw (ProtoParseException) null;
                }
                ModeMessage.PARSER.getClass();
                parsedMessage = new ModeMessage(input, extensions);
                return this;
            } catch (ProtoParseException e) {
                parsedMessage = (ModeMessage) e.unfinishedMessage;
                throw e;
            }
        } finally {
            if (parsedMessage != null) {
                mergeMessage(parsedMessage);
            }
        }
    }

    @Override
    public final Object clone() {
        // Copies through buildPartial, so only fields whose presence bit is set carry over; an
        // unset index stays at the new builder's default.
        MessageBuilder3 newBuilder = newBuilder();
        newBuilder.mergeMessage(buildPartial());
        return newBuilder;
    }

    @Override
    public final BuilderBase mergeFromMessage(BaseMessage message) {
        mergeMessage((ModeMessage) message);
        return this;
    }

    public final ModeMessage buildPartial() {
        ModeMessage result = new ModeMessage(this);
        int fromBits = this.bits;
        // Each presence bit is carried separately; for example, bits 5 gives bitField0 5 (mode and
        // index set, options not).
        int toBits = (fromBits & 1) == 1 ? 1 : 0;
        result.mode = this.mode;
        if ((fromBits & 2) == 2) {
            toBits |= 2;
        }
        result.options = this.options;
        if ((fromBits & 4) == 4) {
            toBits |= 4;
        }
        result.index = this.index;
        result.bitField0 = toBits;
        return result;
    }

    public final void mergeMessage(ModeMessage other) {
        // The default instance has no fields set, so merging it changes nothing.
        if (other == ModeMessage.DEFAULT_INSTANCE) {
            return;
        }
        if ((other.bitField0 & 1) == 1) {
            Mode otherMode = other.mode;
            // Throws NullPointerException if the incoming mode is null, before any state changes.
            otherMode.getClass();
            this.bits |= 1;
            this.mode = otherMode;
        }
        if ((other.bitField0 & 2) == 2) {
            ModeOptions otherOptions = other.options;
            // Incoming options are merged field by field only when this builder already holds
            // non-default options; otherwise they replace the current value.
            if ((this.bits & 2) == 2) {
                ModeOptions currentOptions = this.options;
                if (currentOptions != ModeOptions.DEFAULT_INSTANCE) {
                    ModeOptionsBuilder newBuilder = ModeOptions.newBuilder(currentOptions);
                    newBuilder.mergeFrom(otherOptions);
                    otherOptions = newBuilder.buildPartial();
                }
            }
            this.options = otherOptions;
            this.bits |= 2;
        }
        if ((other.bitField0 & 4) == 4) {
            int otherIndex = other.index;
            this.bits |= 4;
            this.index = otherIndex;
        }
        // Unknown fields accumulate, this builder's first and then the other message's.
        this.unknownFields = this.unknownFields.concat(other.unknownFields);
    }
}
