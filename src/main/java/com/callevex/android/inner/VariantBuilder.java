/*
 * Builds and merges four list-holding message variants, with kind choosing the variant that every
 * method handles; any kind above 2 acts as the D variant. Entries accumulate in items, and bit 0
 * of bitField records whether items is a mutable list this builder made itself. Merges adopt an
 * incoming list by reference while items is empty and copy it only on the first append. Builds
 * freeze the list and clear the bit so the built message can share it. Parsing, cloning and
 * merging from a message all end up in the same merge methods.
 */
package com.callevex.android.inner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class VariantBuilder extends yq2 implements ck4 {
    /**
     * Only bit 0 is used. It is set when items is this builder's own copy, which can be appended
     * to in place.
     */
    public int bitField;
    /**
     * Left null by the constructor, and it must be set before any merge runs, since merges call
     * isEmpty on it; clone sets an empty list, or hy3.b for kind 3.
     */
    public List items;
    /**
     * Fixed at construction: 0, 1 and 2 select variants A, B and C, and any other value selects D.
     */
    public final int kind;

    public VariantBuilder(int i) {
        super();
        this.kind = i;
    }

    /**
     * Kinds 0 and 1 throw IllegalBranchException when the built message reports that it is not
     * initialized; kinds 2 and 3 call isInitialized but return the message either way.
     */
    @Override
    public final ProtoMessage b() {
        switch (this.kind) {
            case 0:
                VariantAMessage variantAMessage = buildVariantA();
                if (variantAMessage.isInitialized()) {
                    return variantAMessage;
                }
                throw new IllegalBranchException();
            case 1:
                VariantBMessage variantBMessage = buildVariantB();
                if (variantBMessage.isInitialized()) {
                    return variantBMessage;
                }
                throw new IllegalBranchException();
            case 2:
                VariantCMessage variantCMessage = buildVariantC();
                variantCMessage.isInitialized();
                return variantCMessage;
            default:
                PackedVariantDMessage packedVariantDMessage = buildVariantD();
                packedVariantDMessage.isInitialized();
                return packedVariantDMessage;
        }
    }

    /**
     * Parses one message of this builder's variant from input and merges it in. If parsing fails
     * with MessageParseException, the partial message carried by the exception is merged first and
     * the exception is then rethrown, so entries read before the failure are kept. Other
     * throwables are rethrown without a merge. The D variant does not pass registry to its parser.
     */
    @Override
    public final yq2 c(CodedReader input, ExtensionRegistryRef registry) throws MessageParseException {
        switch (this.kind) {
            case 0:
                VariantAMessage variantAMessage = null;
                VariantAMessage parsedAMessage;
                try {
                    try {
                        VariantAMessage.PARSER.getClass();
                        parsedAMessage = new VariantAMessage(input, registry);
                    } catch (MessageParseException e) {
                        variantAMessage = (VariantAMessage) e.unfinishedMessage;
                        throw e;
                    }
                } catch (Throwable th) {
                    if (variantAMessage != null) {
                        mergeVariantA(variantAMessage);
                    }
                    throw th;
                }
                mergeVariantA(parsedAMessage);
                return this;
            case 1:
                VariantBMessage variantBMessage = null;
                VariantBMessage parsedBMessage;
                try {
                    try {
                        VariantBMessage.PARSER.getClass();
                        parsedBMessage = new VariantBMessage(input, registry);
                    } catch (MessageParseException e3) {
                        variantBMessage = (VariantBMessage) e3.unfinishedMessage;
                        throw e3;
                    }
                } catch (Throwable th2) {
                    if (variantBMessage != null) {
                        mergeVariantB(variantBMessage);
                    }
                    throw th2;
                }
                mergeVariantB(parsedBMessage);
                return this;
            case 2:
                VariantCMessage variantCMessage = null;
                VariantCMessage parsedCMessage;
                try {
                    try {
                        VariantCMessage.PARSER.getClass();
                        parsedCMessage = new VariantCMessage(input, registry);
                    } catch (MessageParseException e5) {
                        variantCMessage = (VariantCMessage) e5.unfinishedMessage;
                        throw e5;
                    }
                } catch (Throwable th3) {
                    if (variantCMessage != null) {
                        mergeVariantC(variantCMessage);
                    }
                    throw th3;
                }
                mergeVariantC(parsedCMessage);
                return this;
            default:
                PackedVariantDMessage packedVariantDMessage = null;
                PackedVariantDMessage parsedDMessage;
                try {
                    try {
                        PackedVariantDMessage.PARSER.getClass();
                        parsedDMessage = new PackedVariantDMessage(input);
                    } catch (MessageParseException e7) {
                        packedVariantDMessage = (PackedVariantDMessage) e7.unfinishedMessage;
                        throw e7;
                    }
                } catch (Throwable th4) {
                    if (packedVariantDMessage != null) {
                        mergeVariantD(packedVariantDMessage);
                    }
                    throw th4;
                }
                mergeVariantD(parsedDMessage);
                return this;
        }
    }

    /**
     * Makes a new builder of the same variant with an empty list, then merges a fresh build of
     * this one into it. Building freezes this builder's list, and the copy adopts that frozen list
     * by reference, so whichever builder appends next copies it first and neither sees the other's
     * later additions. Any kind above 2 clones as kind 3.
     */
    @Override
    public final Object clone() {
        switch (this.kind) {
            case 0:
                VariantBuilder variantBuilder = new VariantBuilder(0);
                variantBuilder.items = Collections.emptyList();
                variantBuilder.mergeVariantA(buildVariantA());
                return variantBuilder;
            case 1:
                VariantBuilder variantBuilder2 = new VariantBuilder(1);
                variantBuilder2.items = Collections.emptyList();
                variantBuilder2.mergeVariantB(buildVariantB());
                return variantBuilder2;
            case 2:
                VariantBuilder variantBuilder3 = new VariantBuilder(2);
                variantBuilder3.items = Collections.emptyList();
                variantBuilder3.mergeVariantC(buildVariantC());
                return variantBuilder3;
            default:
                VariantBuilder variantBuilder4 = new VariantBuilder(3);
                variantBuilder4.items = hy3.b;
                variantBuilder4.mergeVariantD(buildVariantD());
                return variantBuilder4;
        }
    }

    /**
     * Merges a message passed in as a JavaTypeFactory. It must be the variant that matches kind,
     * or the cast throws ClassCastException.
     */
    @Override
    public final yq2 d(JavaTypeFactory javaTypeFactory) {
        switch (this.kind) {
            case 0:
                mergeVariantA((VariantAMessage) javaTypeFactory);
                return this;
            case 1:
                mergeVariantB((VariantBMessage) javaTypeFactory);
                return this;
            case 2:
                mergeVariantC((VariantCMessage) javaTypeFactory);
                return this;
            default:
                mergeVariantD((PackedVariantDMessage) javaTypeFactory);
                return this;
        }
    }

    /**
     * Freezes items only when bit 0 marks it as this builder's mutable copy, then shares it with
     * the message. A list adopted by reference is handed over as it is.
     */
    public VariantAMessage buildVariantA() {
        VariantAMessage variantAMessage = new VariantAMessage(this);
        if ((this.bitField & 1) == 1) {
            this.items = Collections.unmodifiableList(this.items);
            this.bitField &= -2;
        }
        variantAMessage.entries = this.items;
        return variantAMessage;
    }

    public VariantBMessage buildVariantB() {
        VariantBMessage variantBMessage = new VariantBMessage(this);
        if ((this.bitField & 1) == 1) {
            this.items = Collections.unmodifiableList(this.items);
            this.bitField &= -2;
        }
        variantBMessage.entries = this.items;
        return variantBMessage;
    }

    /**
     * Same steps as the list variants, but freezing goes through iy3.i() instead of
     * Collections.unmodifiableList.
     */
    public PackedVariantDMessage buildVariantD() {
        PackedVariantDMessage packedVariantDMessage = new PackedVariantDMessage(this);
        if ((this.bitField & 1) == 1) {
            this.items = ((iy3) this.items).i();
            this.bitField &= -2;
        }
        packedVariantDMessage.entries = (iy3) this.items;
        return packedVariantDMessage;
    }

    public VariantCMessage buildVariantC() {
        VariantCMessage variantCMessage = new VariantCMessage(this);
        if ((this.bitField & 1) == 1) {
            this.items = Collections.unmodifiableList(this.items);
            this.bitField &= -2;
        }
        variantCMessage.entries = this.items;
        return variantCMessage;
    }

    /**
     * Does nothing for the shared default instance, including its unknown fields. For example,
     * with empty items, merging entries [x, y] adopts that list and clears bit 0. Merging [z] next
     * copies it into a new ArrayList [x, y], appends z and sets bit 0, so later merges append in
     * place.
     */
    public void mergeVariantA(VariantAMessage variantAMessage) {
        if (variantAMessage == VariantAMessage.DEFAULT_INSTANCE) {
            return;
        }
        if (!variantAMessage.entries.isEmpty()) {
            List list = this.items;
            List list2 = variantAMessage.entries;
            if (list.isEmpty()) {
                this.items = list2;
                this.bitField &= -2;
            } else {
                if ((this.bitField & 1) != 1) {
                    this.items = new ArrayList(this.items);
                    this.bitField |= 1;
                }
                this.items.addAll(variantAMessage.entries);
            }
        }
        // The message's unknownFields are passed to this.a.b and the result replaces a, whether or
        // not any entries were added.
        this.a = this.a.b(variantAMessage.unknownFields);
    }

    /**
     * Same steps as mergeVariantA, applied to a B message.
     */
    public void mergeVariantB(VariantBMessage variantBMessage) {
        if (variantBMessage == VariantBMessage.DEFAULT_INSTANCE) {
            return;
        }
        if (!variantBMessage.entries.isEmpty()) {
            List list = this.items;
            List list2 = variantBMessage.entries;
            if (list.isEmpty()) {
                this.items = list2;
                this.bitField &= -2;
            } else {
                if ((this.bitField & 1) != 1) {
                    this.items = new ArrayList(this.items);
                    this.bitField |= 1;
                }
                this.items.addAll(variantBMessage.entries);
            }
        }
        this.a = this.a.b(variantBMessage.unknownFields);
    }

    public void mergeVariantD(PackedVariantDMessage packedVariantDMessage) {
        if (packedVariantDMessage == PackedVariantDMessage.DEFAULT_INSTANCE) {
            return;
        }
        if (!packedVariantDMessage.entries.isEmpty()) {
            iy3 list = (iy3) this.items;
            iy3 list2 = packedVariantDMessage.entries;
            if (list.isEmpty()) {
                this.items = list2;
                this.bitField &= -2;
            } else {
                if ((this.bitField & 1) != 1) {
                    // Copies into a new hy3 rather than an ArrayList, so the later (iy3) casts on
                    // items still hold.
                    this.items = new hy3((iy3) this.items);
                    this.bitField |= 1;
                }
                ((iy3) this.items).addAll(packedVariantDMessage.entries);
            }
        }
        this.a = this.a.b(packedVariantDMessage.unknownFields);
    }

    /**
     * Same steps as mergeVariantA, applied to a C message.
     */
    public void mergeVariantC(VariantCMessage variantCMessage) {
        if (variantCMessage == VariantCMessage.DEFAULT_INSTANCE) {
            return;
        }
        if (!variantCMessage.entries.isEmpty()) {
            List list = this.items;
            List list2 = variantCMessage.entries;
            if (list.isEmpty()) {
                this.items = list2;
                this.bitField &= -2;
            } else {
                if ((this.bitField & 1) != 1) {
                    this.items = new ArrayList(this.items);
                    this.bitField |= 1;
                }
                this.items.addAll(variantCMessage.entries);
            }
        }
        this.a = this.a.b(variantCMessage.unknownFields);
    }
}
