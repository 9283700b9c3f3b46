/*
 * Builds PackedRuleMessage values in the style of protobuf generated code. It collects three
 * repeated lists and two optional sub-messages, merges input from other messages or from a reader,
 * and hands out results. The lists start as one shared immutable empty list and are copied into a
 * private ArrayList only when something must be appended, with a bit in bitField recording that
 * this builder owns the copy. buildPartial freezes owned lists and clears those bits, so later
 * merges copy again instead of mutating a list the result now shares. The two sub-message bits
 * become the result's own presence bits.
 */
package com.callevex.android.inner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class MessageBuilder extends ExtensionMessageBuilder {
    // Bits 1, 2 and 4 mark lists owned by this builder; 8 and 16 mark set sub-messages.
    public int bitField;
    public List ruleList;
    public List tagList;
    public List extraList;
    public OptionsMessage options;
    public SettingsMessage settings;

    public static MessageBuilder create() {
        MessageBuilder builder = new MessageBuilder();
        // All three lists begin as the same immutable empty list; mergeMessage never appends to an
        // unowned list but copies it into an ArrayList first.
        List list = Collections.EMPTY_LIST;
        builder.ruleList = list;
        builder.tagList = list;
        builder.extraList = list;
        builder.options = OptionsMessage.DEFAULT_INSTANCE;
        builder.settings = SettingsMessage.DEFAULT_INSTANCE;
        return builder;
    }

    @Override
    public final ProtoMessage build() {
        PackedRuleMessage resultMessage = this.buildPartial();
        // build rejects a result that fails isInitialized by throwing IllegalBranchException,
        // while buildPartial returns a result without that check.
        if (!resultMessage.isInitialized()) {
            throw new IllegalBranchException();
        }
        return resultMessage;
    }

    @Override
    public final ProtoBuilder mergeFrom(ProtoReader input, ExtensionTable registry) throws ProtoParseException {
        PackedRuleMessage parsedMessage = null;
        try {
            parsedMessage = new PackedRuleMessage(input, registry);
        } catch (ProtoParseException e) {
            parsedMessage = (PackedRuleMessage) e.unfinishedMessage;
            throw e;
        } finally {
            if (parsedMessage != null) {
                this.mergeMessage(parsedMessage);
            }
        }
        return this;
    }

    @Override
    public final Object clone() {
        // clone snapshots this builder through buildPartial, which freezes its owned lists; the
        // new builder adopts those frozen lists and copies them on its first append.
        MessageBuilder builder = create();
        builder.mergeMessage(buildPartial());
        return builder;
    }

    @Override
    public final ProtoBuilder mergeFromMessage(GeneratedProtoMessage other) {
        mergeMessage((PackedRuleMessage) other);
        return this;
    }


    public final PackedRuleMessage buildPartial() {
        PackedRuleMessage result = new PackedRuleMessage(this);
        // from_bitField keeps the value from before the list bits are cleared below; only bits 8
        // and 16 are read from it.
        int from_bitField = bitField;
        int to_bitField = 0;
        if (((bitField & 0x00000001) == 0x00000001)) {
            // Freezing an owned list and clearing its bit leaves the result and this builder
            // sharing it read-only; the next append in mergeMessage copies it first.
            ruleList = Collections.unmodifiableList(ruleList);
            bitField = (bitField & ~0x00000001);
        }
        result.ruleList = ruleList;
        if (((bitField & 0x00000002) == 0x00000002)) {
            tagList = Collections.unmodifiableList(tagList);
            bitField = (bitField & ~0x00000002);
        }
        result.entryList = tagList;
        if (((bitField & 0x00000004) == 0x00000004)) {
            extraList = Collections.unmodifiableList(extraList);
            bitField = (bitField & ~0x00000004);
        }
        result.fieldList = extraList;
        // Builder bit 8 becomes result bit 1 and builder bit 16 becomes result bit 2; for example,
        // bitField 0x18 gives bitField0 0x3.
        if (((from_bitField & 0x00000008) == 0x00000008)) {
            to_bitField |= 0x00000001;
        }
        result.options = options;
        if (((from_bitField & 0x00000010) == 0x00000010)) {
            to_bitField |= 0x00000002;
        }
        result.config = settings;
        result.bitField0 = to_bitField;
        return result;
    }

    public final void mergeMessage(PackedRuleMessage other) {
        if (other == PackedRuleMessage.DEFAULT_INSTANCE) return;
        if (!other.ruleList.isEmpty()) {
            // An empty local list is replaced by the other message's list without copying and
            // marked unowned; a non-empty one is copied once if unowned and then appended to.
            // Merging [a] into [] adopts that list, and merging [b] afterwards copies it to give
            // [a, b].
            if (ruleList.isEmpty()) {
                ruleList = other.ruleList;
                bitField = (bitField & ~0x00000001);
            } else {
                if (!((bitField & 0x00000001) == 0x00000001)) {
                    ruleList = new ArrayList(ruleList);
                    bitField |= 0x00000001;
                }
                ruleList.addAll(other.ruleList);
            }

        }
        if (!other.entryList.isEmpty()) {
            if (tagList.isEmpty()) {
                tagList = other.entryList;
                bitField = (bitField & ~0x00000002);
            } else {
                if (!((bitField & 0x00000002) == 0x00000002)) {
                    tagList = new ArrayList(tagList);
                    bitField |= 0x00000002;
                }
                tagList.addAll(other.entryList);
            }

        }
        if (!other.fieldList.isEmpty()) {
            if (extraList.isEmpty()) {
                extraList = other.fieldList;
                bitField = (bitField & ~0x00000004);
            } else {
                if (!((bitField & 0x00000004) == 0x00000004)) {
                    extraList = new ArrayList(extraList);
                    bitField |= 0x00000004;
                }
                extraList.addAll(other.fieldList);
            }

        }
        if (((other.bitField0 & 0x00000001) == 0x00000001)) {
            OptionsMessage o = other.options;
            // A sub-message is merged field by field only when one is already set and is not the
            // default instance; otherwise the incoming value replaces it outright. In both cases
            // the presence bit ends up set.
            if (((bitField & 0x00000008) == 0x00000008) && options != OptionsMessage.DEFAULT_INSTANCE) {
                OptionsMessageBuilder optionsBuilder = OptionsMessage.newBuilder(options);
                optionsBuilder.mergeMessage(o);
                o = optionsBuilder.buildPartial();
            }
            this.options = o;
            bitField |= 0x00000008;
        }
        if (((other.bitField0 & 0x00000002) == 0x00000002)) {
            SettingsMessage c = other.config;
            if (((bitField & 0x00000010) == 0x00000010) && settings != SettingsMessage.DEFAULT_INSTANCE) {
                // The current settings and then the incoming ones are fed through a fresh
                // VariantBuilder, so the incoming values are applied second.
                VariantBuilder variantBuilder = new VariantBuilder(2);
                variantBuilder.valueList = Collections.EMPTY_LIST;
                variantBuilder.mergeSettings(settings);
                variantBuilder.mergeSettings(c);
                c = variantBuilder.buildSettings();
            }
            this.settings = c;
            bitField |= 0x00000010;
        }
        mergeExtensionsFrom(other);
        // Unknown fields from the other message are concatenated after this builder's own.
        unknownFields = unknownFields.concat(other.unknownFields);
    }

}
