/*
 * Protocol-buffer style message with three repeated message fields (3, 4 and 5), two optional
 * singular messages (30 options and 32 config), extension data and unknown fields. The parsing
 * constructor reads tags until the end, then freezes the lists it filled and captures unknown
 * bytes, on both success and failure. getSerializedSize and isInitialized cache their results in
 * fields. writeTo writes the known fields in field-number order, then calls writer.X0 with 200,
 * then writes the raw unknown bytes. bitField0 records which singular fields are present.
 */
package com.callevex.android.inner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PackedRuleMessage extends GeneratedMessageBase {

    public static final ParserFactory PARSER = new ParserFactory(16);

    /**
     * Created with the no-argument constructor, which leaves the lists null, so the static block
     * below fills in empty lists and default submessages.
     */
    public static final PackedRuleMessage DEFAULT_INSTANCE = new PackedRuleMessage();
    public final gl0 unknownFields;

    /**
     * Bit 1 means options is present and bit 2 means config is present; the size, write and
     * initialization checks all test these bits.
     */
    public int bitField0;
    public List ruleList;
    public List entryList;
    public List fieldList;

    public ProtoClass options;

    public PackedRuleMessage2 config;

    /**
     * -1 means not yet checked, 0 means false and 1 means true; once set, the value is returned
     * without checking again.
     */
    public byte memoizedIsInitialized = -1;
    /**
     * -1 means not yet computed; once computed, the value is returned as it is.
     */
    public int memoizedSerializedSize = -1;

    static {
        List list = Collections.EMPTY_LIST;
        DEFAULT_INSTANCE.ruleList = list;
        DEFAULT_INSTANCE.entryList = list;
        DEFAULT_INSTANCE.fieldList = list;
        DEFAULT_INSTANCE.options = ProtoClass.DEFAULT_INSTANCE;
        DEFAULT_INSTANCE.config = PackedRuleMessage2.DEFAULT_INSTANCE;
    }

    public PackedRuleMessage(MessageBuilder builder) {
        super(builder);
        this.unknownFields = builder.unknownFields;
    }

    public PackedRuleMessage() {
        this.unknownFields = gl0.a;
    }

    /**
     * Starts from empty lists and default submessages, so any field absent from the input matches
     * DEFAULT_INSTANCE.
     */
    public PackedRuleMessage(CodedInput input, s92 registry) {
        boolean done;
        RuleBuilder ruleBuilder;
        VariantBuilder variantBuilder;
        List list = Collections.EMPTY_LIST;
        this.ruleList = list;
        this.entryList = list;
        this.fieldList = list;
        this.options = ProtoClass.DEFAULT_INSTANCE;
        this.config = PackedRuleMessage2.DEFAULT_INSTANCE;
        ByteStringOutput output = new ByteStringOutput();
        CodedOutput codedOutput = CodedOutput.newInstance(output, 1);
        boolean done2 = false;
        // Bits 1, 2 and 4 mark which of ruleList, entryList and fieldList now hold their own
        // ArrayList: the first occurrence replaces the shared empty list and later ones append to
        // it.
        int mutable = 0;
        // Reads tagged fields until the end tag or an unparseable unknown field
        while (true) {

            done = done2;
            if (!done) {
                try {
                    try {
                        try {
                            int n = input.readTag();
                            if (n != 0) {
                                // Each tag is the field number times 8 plus wire type 2
                                // (length-delimited): 26 is field 3, 34 is field 4, 42 is field 5,
                                // 242 is field 30 and 258 is field 32.
                                if (n == 26) {
                                    if ((mutable & 1) != 1) {
                                        this.ruleList = new ArrayList();
                                        mutable |= 1;
                                    }
                                    this.ruleList.add(input.readMessage(RuleEntry.PARSER, registry));
                                } else if (n == 34) {
                                    if ((mutable & 2) != 2) {
                                        this.entryList = new ArrayList();
                                        mutable |= 2;
                                    }
                                    this.entryList.add(input.readMessage(ProtoClass2.PARSER, registry));
                                } else if (n != 42) {
                                    if (n != 242) {
                                        if (n != 258) {
                                            // Any other tag goes to parseUnknownField with
                                            // codedOutput; a false return ends the loop.
                                            if (!parseUnknownField(input, codedOutput, registry, n)) {
                                                done = true;
                                            }
                                        } else {
                                            // A second field 32 is merged into the earlier config
                                            // rather than replacing it: a builder seeded from the
                                            // old value merges in the new one.
                                            if ((this.bitField0 & 2) == 2) {
                                                PackedRuleMessage2 message2 = this.config;
                                                message2.getClass();
                                                variantBuilder = new VariantBuilder(2);
                                                variantBuilder.items = Collections.EMPTY_LIST;
                                                variantBuilder.mergeFrom(message2);
                                            } else {
                                                variantBuilder = null;
                                            }
                                            this.config = (PackedRuleMessage2) input.readMessage(PackedRuleMessage2.PARSER, registry);
                                            if (variantBuilder != null) {
                                                variantBuilder.mergeFrom(this.config);
                                                this.config = (PackedRuleMessage2) variantBuilder.buildPartial();
                                            }
                                            this.bitField0 |= 2;
                                        }
                                    } else {
                                        // A second field 30 is merged the same way, using a
                                        // builder seeded from the current options.
                                        if ((this.bitField0 & 1) == 1) {
                                            ProtoClass current = this.options;
                                            current.getClass();
                                            ruleBuilder = ProtoClass.newBuilder(current);
                                        } else {
                                            ruleBuilder = null;
                                        }
                                        this.options = (ProtoClass) input.readMessage(ProtoClass.PARSER, registry);
                                        if (ruleBuilder != null) {
                                            ruleBuilder.mergeFrom(this.options);
                                            this.options = (ProtoClass) ruleBuilder.buildPartial();
                                        }
                                        this.bitField0 |= 1;
                                    }
                                } else {
                                    if ((mutable & 4) != 4) {
                                        this.fieldList = new ArrayList();
                                        mutable |= 4;
                                    }
                                    this.fieldList.add(input.readMessage(FieldEntry.PARSER, registry));
                                }
                            } else {
                                // Tag 0 marks the end of the input.
                                done = true;
                            }
                            done2 = done;
                        } catch (bd3 e4) {
                            e4.a = this;
                            throw e4;
                        } catch (IOException e3) {
                            bd3 invalidProtocolBufferException = new bd3(e3.getMessage());
                            invalidProtocolBufferException.a = this;
                            throw invalidProtocolBufferException;
                        }
                    } catch (Throwable th) {
                        // On any failure the filled lists are still frozen and the unknown fields
                        // captured before rethrowing, so the partial message is left consistent.
                        Throwable th2 = th;
                        if ((mutable & 1) == 1) {
                            this.ruleList = Collections.unmodifiableList(this.ruleList);
                        }
                        if ((mutable & 2) == 2) {
                            this.entryList = Collections.unmodifiableList(this.entryList);
                        }
                        if ((mutable & 4) == 4) {
                            this.fieldList = Collections.unmodifiableList(this.fieldList);
                        }
                        try {
                            // A failing flush is ignored; the finally block still stores whatever
                            // bytes were collected.
                            codedOutput.flush();
                        } catch (IOException e_2) {
                        } finally {
                            this.unknownFields = output.toByteString();
                        }
                        makeExtensionsImmutable();
                        throw th2;
                    }
                } catch (Throwable thrown) {
                    throw sneakyThrow(thrown);
                }
            } else {
                // On normal completion the same freezing and capture run as on the error path,
                // then the constructor returns.
                if ((mutable & 1) == 1) {
                    this.ruleList = Collections.unmodifiableList(this.ruleList);
                }
                if ((mutable & 2) == 2) {
                    this.entryList = Collections.unmodifiableList(this.entryList);
                }
                if ((mutable & 4) == 4) {
                    this.fieldList = Collections.unmodifiableList(this.fieldList);
                }
                try {
                    codedOutput.flush();
                } catch (IOException e_3) {
                } finally {
                    this.unknownFields = output.toByteString();
                }
                makeExtensionsImmutable();
                return;
            }
        }
    }

    @Override
    public w7 getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public int getSerializedSize() {
        int i = this.memoizedSerializedSize;
        if (i != -1) {
            return i;
        }
        int i2 = 0;
        // Each element adds its own computeMessageSize under its field number; the optional fields
        // are counted only when their bitField0 bit is set.
        for (int i3 = 0; i3 < this.ruleList.size(); i3++) {
            i2 += CodedOutput.computeMessageSize(3, (w7) this.ruleList.get(i3));
        }
        for (int i4 = 0; i4 < this.entryList.size(); i4++) {
            i2 += CodedOutput.computeMessageSize(4, (w7) this.entryList.get(i4));
        }
        for (int i5 = 0; i5 < this.fieldList.size(); i5++) {
            i2 += CodedOutput.computeMessageSize(5, (w7) this.fieldList.get(i5));
        }
        if ((this.bitField0 & 1) == 1) {
            i2 += CodedOutput.computeMessageSize(30, this.options);
        }
        if ((this.bitField0 & 2) == 2) {
            i2 += CodedOutput.computeMessageSize(32, this.config);
        }
        int i6 = extensionsSerializedSize();
        // The total is extension size plus known fields plus unknown bytes; it is cached so that
        // later calls return it at once.
        int size = (i6 + i2) + this.unknownFields.size();
        this.memoizedSerializedSize = size;
        return size;
    }

    @Override
    public BuilderBase newBuilderForType() {
        return MessageBuilder.create();
    }

    @Override
    public BuilderBase toBuilder() {
        MessageBuilder builder = MessageBuilder.create();
        builder.mergeFrom(this);
        return builder;
    }

    @Override
    public void writeTo(CodedOutput output) {
        // Computes and caches the size before anything is written; the returned value is not used
        // here.
        getSerializedSize();
        // writer wraps this message and is called with 200 after all known fields and before the
        // unknown bytes.
        ar2 writer = new ar2(this);
        for (int i = 0; i < this.ruleList.size(); i++) {
            output.writeMessage(3, (w7) this.ruleList.get(i));
        }
        for (int i2 = 0; i2 < this.entryList.size(); i2++) {
            output.writeMessage(4, (w7) this.entryList.get(i2));
        }
        for (int i3 = 0; i3 < this.fieldList.size(); i3++) {
            output.writeMessage(5, (w7) this.fieldList.get(i3));
        }
        if ((this.bitField0 & 1) == 1) {
            output.writeMessage(30, this.options);
        }
        if ((this.bitField0 & 2) == 2) {
            output.writeMessage(32, this.config);
        }
        writer.X0(200, output);
        output.writeRawBytes(this.unknownFields);
    }

    @Override
    public boolean isInitialized() {
        byte b = this.memoizedIsInitialized;
        if (b == 1) {
            return true;
        }
        if (b == 0) {
            return false;
        }
        // Fails as soon as one list element reports false, caching 0 so later calls return without
        // checking again.
        for (int i = 0; i < this.ruleList.size(); i++) {
            if (!((RuleEntry) this.ruleList.get(i)).isInitialized()) {
                this.memoizedIsInitialized = (byte) 0;
                return false;
            }
        }
        for (int i2 = 0; i2 < this.entryList.size(); i2++) {
            if (!((ProtoClass2) this.entryList.get(i2)).isInitialized()) {
                this.memoizedIsInitialized = (byte) 0;
                return false;
            }
        }
        for (int i3 = 0; i3 < this.fieldList.size(); i3++) {
            if (!((FieldEntry) this.fieldList.get(i3)).isInitialized()) {
                this.memoizedIsInitialized = (byte) 0;
                return false;
            }
        }
        // Only options is checked among the singular fields; config is not checked here.
        if ((this.bitField0 & 1) == 1 && !this.options.isInitialized()) {
            this.memoizedIsInitialized = (byte) 0;
            return false;
        } else if (extensionsAreInitialized()) {
            this.memoizedIsInitialized = (byte) 1;
            return true;
        } else {
            this.memoizedIsInitialized = (byte) 0;
            return false;
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
