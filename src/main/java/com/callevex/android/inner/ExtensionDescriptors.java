/*
 * Builds twelve static JavaType descriptors through JavaTypeFactory, and registerAll adds all of
 * them to a given ExtensionRegistry in declaration order. Each descriptor combines a message's
 * DEFAULT_INSTANCE with a second instance or value, a number, a ProtoFieldType and a value class.
 * Ten use createEmptyListType with ItemListMessage, and two use createWithValue. The fields are
 * built during class initialization, which a call to registerAll triggers first, so no descriptor
 * is null when it is added. The class is abstract and has only static members.
 */
package com.callevex.android.inner;

public abstract class ExtensionDescriptors {

    /**
     * An INT32 descriptor with value 0 and a null third argument, numbered 151 on
     * PackedRuleMessage.
     */
    public static final JavaType intDescriptor = JavaTypeFactory.createWithValue(
        PackedRuleMessage.DEFAULT_INSTANCE,
        0,
        null,
        151,
        ProtoFieldType.INT32,
        Integer.class
    );

    public static final JavaType vsDescriptor = JavaTypeFactory.createEmptyListType(
        VsMessage.DEFAULT_INSTANCE,
        ItemListMessage.defaultInstance,
        150,
        ProtoFieldType.MESSAGE,
        ItemListMessage.class
    );

    public static final JavaType ysDescriptor = JavaTypeFactory.createEmptyListType(
        YsMessage.DEFAULT_INSTANCE,
        ItemListMessage.defaultInstance,
        150,
        ProtoFieldType.MESSAGE,
        ItemListMessage.class
    );

    public static final JavaType ltDescriptor = JavaTypeFactory.createEmptyListType(
        LtMessage.DEFAULT_INSTANCE,
        ItemListMessage.defaultInstance,
        150,
        ProtoFieldType.MESSAGE,
        ItemListMessage.class
    );

    /**
     * ProtoClass gets three list descriptors, numbered 150, 152 and 153, plus psDescriptor at 151,
     * so each of these numbers appears once for ProtoClass.
     */
    public static final JavaType protoClassDescriptor150 = JavaTypeFactory.createEmptyListType(
        ProtoClass.DEFAULT_INSTANCE,
        ItemListMessage.defaultInstance,
        150,
        ProtoFieldType.MESSAGE,
        ItemListMessage.class
    );

    public static final JavaType protoClassDescriptor152 = JavaTypeFactory.createEmptyListType(
        ProtoClass.DEFAULT_INSTANCE,
        ItemListMessage.defaultInstance,
        152,
        ProtoFieldType.MESSAGE,
        ItemListMessage.class
    );

    public static final JavaType protoClassDescriptor153 = JavaTypeFactory.createEmptyListType(
        ProtoClass.DEFAULT_INSTANCE,
        ItemListMessage.defaultInstance,
        153,
        ProtoFieldType.MESSAGE,
        ItemListMessage.class
    );

    public static final JavaType psDescriptor = JavaTypeFactory.createWithValue(
        ProtoClass.DEFAULT_INSTANCE,
        PsMessage.DEFAULT_INSTANCE,
        PsMessage.DEFAULT_INSTANCE,
        151,
        ProtoFieldType.MESSAGE,
        PsMessage.class
    );

    public static final JavaType gtDescriptor = JavaTypeFactory.createEmptyListType(
        GtMessage.DEFAULT_INSTANCE,
        ItemListMessage.defaultInstance,
        150,
        ProtoFieldType.MESSAGE,
        ItemListMessage.class
    );

    public static final JavaType luDescriptor = JavaTypeFactory.createEmptyListType(
        LuMessage.DEFAULT_INSTANCE,
        ItemListMessage.defaultInstance,
        150,
        ProtoFieldType.MESSAGE,
        ItemListMessage.class
    );

    public static final JavaType duDescriptor = JavaTypeFactory.createEmptyListType(
        DuMessage.DEFAULT_INSTANCE,
        ItemListMessage.defaultInstance,
        150,
        ProtoFieldType.MESSAGE,
        ItemListMessage.class
    );

    public static final JavaType iuDescriptor = JavaTypeFactory.createEmptyListType(
        IuMessage.DEFAULT_INSTANCE,
        ItemListMessage.defaultInstance,
        150,
        ProtoFieldType.MESSAGE,
        ItemListMessage.class
    );

    /**
     * Makes one add per field above; what a second call does with repeated descriptors is up to
     * ExtensionRegistry.
     */
    public static void registerAll(ExtensionRegistry registry) {
        registry.add(intDescriptor);
        registry.add(vsDescriptor);
        registry.add(ysDescriptor);
        registry.add(ltDescriptor);
        registry.add(protoClassDescriptor150);
        registry.add(protoClassDescriptor152);
        registry.add(protoClassDescriptor153);
        registry.add(psDescriptor);
        registry.add(gtDescriptor);
        registry.add(luDescriptor);
        registry.add(duDescriptor);
        registry.add(iuDescriptor);
    }
}
