/*
 * Message type for a serialized class description, read and written in protocol buffers wire
 * format. The parsing constructor reads tags until the end of input. It fills the scalar fields
 * and the repeated lists, records which optional fields were present in bitField0, and keeps
 * unrecognised data in unknownFields. It then makes the lists unmodifiable. b() computes and
 * caches the serialized size. e() must call b() first because it writes the packed-id length that
 * b() stores. isInitialized checks the required field and the nested messages, then caches its
 * answer.
 */
package com.callevex.android.inner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ProtoClass extends br2 {
    public static final pj3 PARSER = new pj3(18);
    /**
     * Shared empty instance returned by a(). The static block gives it its field defaults.
     */
    public static final ProtoClass defaultInstance;
    /**
     * Payload byte length of packedIds, stored by b() and written by e() as the packed length
     * prefix. The value -1 means b() has not run yet.
     */
    public int memoizedPackedIdsSize = -1;
    /**
     * Cached result of isInitialized: -1 means unknown, 0 means false, 1 means true.
     */
    public byte memoizedIsInitialized = -1;
    public int memoizedSerializedSize = -1;
    /**
     * Presence bits for the optional fields: 1 nameIndex, 2 flags, 4 fqNameIndex, 8 type, 0x10
     * companionIndex, 0x20 expandedType, 0x40 inlineClassIndex, 0x80 typeTable, 0x100 visibility,
     * 0x200 visibilityIndex.
     */
    public int bitField0;
    public List constructors;
    public du5 expandedType;
    public int fqNameIndex;
    public int flags;
    public int inlineClassIndex;
    public int companionIndex;
    public int nameIndex;
    public List supertypes;
    public List packedIds;
    public List typeAliases;
    public du5 type;
    public lu5 typeTable;
    public List versionRequirementIds;
    public int visibility;
    public int visibilityIndex;
    /**
     * Bytes of fields this parser does not recognise. e() appends them after all known fields.
     */
    public final gl0 unknownFields;

    static {
        // The default instance gets its field defaults here, before anything reads
        // defaultInstance.
        ProtoClass defaultClass = new ProtoClass();
        defaultInstance = defaultClass;
        defaultClass.initFields();
    }

    @Override
    public final w7 a() {
        return defaultInstance;
    }

    /**
     * Each tag is the field number times 8 plus the wire type. For example, 26 is field 3
     * length-delimited, 104 is field 13 as a single varint, and 106 is field 13 packed.
     */
    public ProtoClass(gy0 input, s92 extensionRegistry)
            throws bd3 {
        initFields();
        el0 byteOutput = new el0();
        // Unrecognised fields are copied through output into byteOutput. byteOutput becomes
        // unknownFields when parsing ends or fails.
        yg0 output = yg0.m(byteOutput, 1);
        // Bits for lists given a fresh ArrayList during this parse: 32 constructors, 0x100
        // supertypes, 0x200 packedIds, 0x2000 versionRequirementIds, 0x4000 typeAliases. Each list
        // is allocated once, and only allocated lists are made unmodifiable at the end.
        int mutable = 0;
        boolean done = false;
        while (!done) {
            try {
                try {
                    int listType;
                    int length;
                    cu5 cudBuilder;
                    ku5 ldxBuilder;
                    switch (listType = input.n()) {
                        case 0: {
                            // Tag 0 marks the end of the message.
                            done = true;
                            break;
                        }
                        case 8: {
                            bitField0 |= 2;
                            flags = input.k();
                            break;
                        }
                        case 16: {
                            bitField0 |= 4;
                            fqNameIndex = input.k();
                            break;
                        }
                        case 26: {
                            cudBuilder = null;
                            // A repeated occurrence of field 3 is merged into the value already
                            // read, through a builder, rather than replacing it. The same rule
                            // applies to expandedType and typeTable below.
                            if ((bitField0 & 8) == 8) {
                                cudBuilder = du5.p(type);
                            }
                            type = (du5) input.g(du5.u, extensionRegistry);
                            if (cudBuilder != null) {
                                cudBuilder.h(type);
                                type = cudBuilder.f();
                            }
                            bitField0 |= 8;
                            break;
                        }
                        case 34: {
                            if ((mutable & 32) != 32) {
                                constructors = new ArrayList();
                                mutable |= 32;
                            }
                            constructors.add(input.g(iu5.n, extensionRegistry));
                            break;
                        }
                        case 42: {
                            cudBuilder = null;
                            if ((bitField0 & 0x20) == 32) {
                                cudBuilder = du5.p(expandedType);
                            }
                            expandedType = (du5) input.g(du5.u, extensionRegistry);
                            if (cudBuilder != null) {
                                cudBuilder.h(expandedType);
                                expandedType = cudBuilder.f();
                            }
                            bitField0 |= 0x20;
                            break;
                        }
                        case 50: {
                            ldxBuilder = null;
                            if ((bitField0 & 0x80) == 128) {
                                ldxBuilder = new ku5();
                                // The ku5 builder has two slots set to du5.t, then is seeded with
                                // the earlier typeTable before the new one is merged in.
                                ldxBuilder.i = ldxBuilder.g = du5.t;
                                ldxBuilder.g(typeTable);
                            }
                            typeTable = (lu5) input.g(lu5.m, extensionRegistry);
                            if (ldxBuilder != null) {
                                ldxBuilder.g(typeTable);
                                typeTable = ldxBuilder.f();
                            }
                            bitField0 |= 0x80;
                            break;
                        }
                        case 56: {
                            bitField0 |= 0x100;
                            visibility = input.k();
                            break;
                        }
                        case 64: {
                            bitField0 |= 0x200;
                            visibilityIndex = input.k();
                            break;
                        }
                        case 72: {
                            bitField0 |= 0x10;
                            companionIndex = input.k();
                            break;
                        }
                        case 80: {
                            bitField0 |= 0x40;
                            inlineClassIndex = input.k();
                            break;
                        }
                        case 88: {
                            bitField0 |= 1;
                            nameIndex = input.k();
                            break;
                        }
                        case 98: {
                            if ((mutable & 0x100) != 256) {
                                supertypes = new ArrayList();
                                mutable |= 256;
                            }
                            supertypes.add(input.g(du5.u, extensionRegistry));
                            break;
                        }
                        case 104: {
                            if ((mutable & 0x200) != 512) {
                                packedIds = new ArrayList();
                                mutable |= 512;
                            }
                            // Unpacked form: one varint per tag.
                            packedIds.add(input.k());
                            break;
                        }
                        case 106: {
                            length = input.d(input.k());
                            // Packed form of the same field. Both forms append to packedIds. A
                            // packed run for which b() is not positive does not allocate the list.
                            if ((mutable & 0x200) != 512 && input.b() > 0) {
                                packedIds = new ArrayList();
                                mutable |= 512;
                            }
                            while (input.b() > 0) {
                                packedIds.add(input.k());
                            }
                            input.c(length);
                            break;
                        }
                        case 248: {
                            // Field 31 accepts both unpacked (248) and packed (250) varints, and
                            // both go into versionRequirementIds.
                            if ((mutable & 0x2000) != 8192) {
                                versionRequirementIds = new ArrayList();
                                mutable |= 8192;
                            }
                            versionRequirementIds.add(input.k());
                            break;
                        }
                        case 250: {
                            length = input.d(input.k());
                            if ((mutable & 0x2000) != 8192 && input.b() > 0) {
                                versionRequirementIds = new ArrayList();
                                mutable |= 8192;
                            }
                            while (input.b() > 0) {
                                versionRequirementIds.add(input.k());
                            }
                            input.c(length);
                            break;
                        }
                        case 258: {
                            if ((mutable & 0x4000) != 16384) {
                                typeAliases = new ArrayList();
                                mutable |= 16384;
                            }
                            // Field 32 entries are parsed as ProtoRecord messages.
                            typeAliases.add(input.g(ProtoRecord.PARSER, extensionRegistry));
                            break;
                        }
                        default: {
                            // Any other tag is passed to m together with the output stream. A
                            // false return ends the loop as tag 0 does.
                            if (!m(input, output, extensionRegistry, listType)) {
                                done = true;
                            }
                        }
                    }
                    continue;
                } catch (bd3 e) {
                    // A parse error carries this partly built message before it is rethrown. A
                    // plain IOException is wrapped in bd3 the same way.
                    e.a = this;
                    throw e;
                } catch (IOException e) {
                    bd3 wrapped = new bd3(e.getMessage());
                    wrapped.a = this;
                    throw wrapped;
                }
            } catch (Throwable thrown) {
                // On failure the lists are still made unmodifiable and the unknown fields are
                // still captured, so the message attached to the exception matches what a normal
                // parse would leave.
                if ((mutable & 32) == 32) {
                    constructors = Collections.unmodifiableList(constructors);
                }
                if ((mutable & 0x100) == 256) {
                    supertypes = Collections.unmodifiableList(supertypes);
                }
                if ((mutable & 0x200) == 512) {
                    packedIds = Collections.unmodifiableList(packedIds);
                }
                if ((mutable & 0x2000) == 8192) {
                    versionRequirementIds = Collections.unmodifiableList(versionRequirementIds);
                }
                if ((mutable & 0x4000) == 16384) {
                    typeAliases = Collections.unmodifiableList(typeAliases);
                }
                try {
                    output.l();
                } catch (IOException ignored) {
                } finally {
                    unknownFields = byteOutput.o();
                }
                l();
                throw thrown;
            }
        }

        // Lists not touched during the parse keep the shared empty list set by initFields.
        if ((mutable & 32) == 32) {
            constructors = Collections.unmodifiableList(constructors);
        }
        if ((mutable & 0x100) == 256) {
            supertypes = Collections.unmodifiableList(supertypes);
        }
        if ((mutable & 0x200) == 512) {
            packedIds = Collections.unmodifiableList(packedIds);
        }
        if ((mutable & 0x2000) == 8192) {
            versionRequirementIds = Collections.unmodifiableList(versionRequirementIds);
        }
        if ((mutable & 0x4000) == 16384) {
            typeAliases = Collections.unmodifiableList(typeAliases);
        }
        try {
            output.l();
        } catch (IOException ignored) {
        } finally {
            unknownFields = byteOutput.o();
        }
        l();
    }

    public ProtoClass(st5 builder) {
        super(builder);
        // Unknown fields come from the builder. The superclass constructor handles the rest.
        unknownFields = builder.a;
    }

    public ProtoClass() {
        unknownFields = gl0.a;
    }

    @Override
    public final yq2 c() {
        return st5.g();
    }

    @Override
    public final yq2 d() {
        // Returns a builder filled from this message through h. c() returns st5.g() with nothing
        // merged in.
        st5 builder = st5.g();
        builder.h(this);
        return builder;
    }

    @Override
    public final void e(yg0 output)
            throws IOException {
        // b() must run first because it fills memoizedPackedIdsSize, which is written below as the
        // length prefix.
        b();
        ar2 extensionWriter = new ar2(this);
        // Fields are written in field-number order. Each optional scalar or message is written
        // only when its presence bit is set.
        if ((bitField0 & 2) == 2) {
            output.u(1, flags);
        }
        if ((bitField0 & 4) == 4) {
            output.u(2, fqNameIndex);
        }
        if ((bitField0 & 8) == 8) {
            output.w(3, type);
        }
        for (int i = 0; i < constructors.size(); ++i) {
            output.w(4, (w7) constructors.get(i));
        }
        if ((bitField0 & 0x20) == 32) {
            output.w(5, expandedType);
        }
        if ((bitField0 & 0x80) == 128) {
            output.w(6, typeTable);
        }
        if ((bitField0 & 0x100) == 256) {
            output.u(7, visibility);
        }
        if ((bitField0 & 0x200) == 512) {
            output.u(8, visibilityIndex);
        }
        if ((bitField0 & 0x10) == 16) {
            output.u(9, companionIndex);
        }
        if ((bitField0 & 0x40) == 64) {
            output.u(10, inlineClassIndex);
        }
        if ((bitField0 & 1) == 1) {
            output.u(11, nameIndex);
        }
        for (int i = 0; i < supertypes.size(); ++i) {
            output.w(12, (w7) supertypes.get(i));
        }
        if (packedIds.size() > 0) {
            // Tag 106 and the payload length are written once, then each id is written as a bare
            // varint with no tag of its own.
            output.D(106);
            output.D(memoizedPackedIdsSize);
        }
        for (int i = 0; i < packedIds.size(); ++i) {
            output.v((Integer) packedIds.get(i));
        }
        for (int i = 0; i < versionRequirementIds.size(); ++i) {
            // Version requirement ids are written unpacked, each with its own field-31 tag.
            output.u(31, (Integer) versionRequirementIds.get(i));
        }
        for (int i = 0; i < typeAliases.size(); ++i) {
            output.w(32, (w7) typeAliases.get(i));
        }
        extensionWriter.X0(19000, output);
        output.z(unknownFields);
    }

    @Override
    public final int b() {
        int size = memoizedSerializedSize;
        // A cached size is returned at once.
        if (size != -1) {
            return size;
        }
        size = 0;
        if ((bitField0 & 2) == 2) {
            size += yg0.d(1, flags);
        }
        if ((bitField0 & 4) == 4) {
            size += yg0.d(2, fqNameIndex);
        }
        if ((bitField0 & 8) == 8) {
            size += yg0.f(3, type);
        }
        for (int i = 0; i < constructors.size(); ++i) {
            size += yg0.f(4, (w7) constructors.get(i));
        }
        if ((bitField0 & 0x20) == 32) {
            size += yg0.f(5, expandedType);
        }
        if ((bitField0 & 0x80) == 128) {
            size += yg0.f(6, typeTable);
        }
        if ((bitField0 & 0x100) == 256) {
            size += yg0.d(7, visibility);
        }
        if ((bitField0 & 0x200) == 512) {
            size += yg0.d(8, visibilityIndex);
        }
        if ((bitField0 & 0x10) == 16) {
            size += yg0.d(9, companionIndex);
        }
        if ((bitField0 & 0x40) == 64) {
            size += yg0.d(10, inlineClassIndex);
        }
        if ((bitField0 & 1) == 1) {
            size += yg0.d(11, nameIndex);
        }
        for (int i = 0; i < supertypes.size(); ++i) {
            size += yg0.f(12, (w7) supertypes.get(i));
        }
        int jtypeSize = 0;
        for (int i = 0; i < packedIds.size(); ++i) {
            jtypeSize += yg0.e((Integer) packedIds.get(i));
        }
        // Packed ids add their payload bytes, plus one tag byte and a length prefix when the list
        // is not empty. For example, a 3-byte payload with a one-byte prefix adds 5 in total.
        size += jtypeSize;
        if (!(packedIds.isEmpty())) {
            size += 1;
            size += yg0.e(jtypeSize);
        }
        memoizedPackedIdsSize = jtypeSize;
        int versionRequirementSize = 0;
        for (int i = 0; i < versionRequirementIds.size(); ++i) {
            versionRequirementSize += yg0.e((Integer) versionRequirementIds.get(i));
        }
        size += versionRequirementSize;
        // Each unpacked field-31 id also pays for its tag. Tag 248 is at least 128, so it takes
        // two bytes as a varint.
        size += 2 * versionRequirementIds.size();
        for (int i = 0; i < typeAliases.size(); ++i) {
            size += yg0.f(32, (w7) typeAliases.get(i));
        }
        size += i();
        size += unknownFields.size();
        // Cached so that repeated calls, including the one at the start of e(), skip the recount.
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) {
            return true;
        }
        if (isInitialized == 0) {
            return false;
        }
        // fqNameIndex (bit 4) is the only scalar required here. Without it the message counts as
        // uninitialized.
        if ((bitField0 & 4) != 4) {
            memoizedIsInitialized = 0;
            return false;
        }
        // Nested messages are checked only when present. Each element of every message list is
        // checked.
        if ((bitField0 & 8) == 8 && !type.isInitialized()) {
            memoizedIsInitialized = 0;
            return false;
        }
        for (int i = 0; i < constructors.size(); ++i) {
            if (!((iu5) constructors.get(i)).isInitialized()) {
                memoizedIsInitialized = 0;
                return false;
            }
        }
        if ((bitField0 & 0x20) == 32 && !expandedType.isInitialized()) {
            memoizedIsInitialized = 0;
            return false;
        }
        for (int i = 0; i < supertypes.size(); ++i) {
            if (!((du5) supertypes.get(i)).isInitialized()) {
                memoizedIsInitialized = 0;
                return false;
            }
        }
        if ((bitField0 & 0x80) == 128 && !typeTable.isInitialized()) {
            memoizedIsInitialized = 0;
            return false;
        }
        for (int i = 0; i < typeAliases.size(); ++i) {
            if (!((ProtoRecord) typeAliases.get(i)).isInitialized()) {
                memoizedIsInitialized = 0;
                return false;
            }
        }
        // h() is checked last. Whatever the result, it is cached.
        if (!h()) {
            memoizedIsInitialized = 0;
            return false;
        } else {
            memoizedIsInitialized = 1;
            return true;
        }
    }

    public final void initFields() {
        // Defaults used before parsing and for the default instance: flags 2054 and nameIndex 518,
        // the other scalars 0, message fields set to their default instances, and lists set to the
        // shared immutable empty list.
        flags = 2054;
        fqNameIndex = 0;
        type = du5.t;
        companionIndex = 0;
        constructors = Collections.EMPTY_LIST;
        expandedType = du5.t;
        inlineClassIndex = 0;
        supertypes = Collections.EMPTY_LIST;
        packedIds = Collections.EMPTY_LIST;
        typeTable = lu5.l;
        visibility = 0;
        visibilityIndex = 0;
        versionRequirementIds = Collections.EMPTY_LIST;
        typeAliases = Collections.EMPTY_LIST;
        nameIndex = 518;
    }
}
