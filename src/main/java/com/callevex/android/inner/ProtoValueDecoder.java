/*
 * Resolves compile-time constant values of properties from compiled class data. loadConstant and
 * loadFlagValue both go through deserializeValue, each with its own kind code and lookup function.
 * deserializeValue finds the class holding the value, checks its binary version, builds the member
 * signature and reads the value from the per-class data produced by storage.
 * createAnnotationCollector resolves a class id within the module and returns a DialogInfo that
 * collects into the given list.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
import java.util.List;

public final class ProtoValueDecoder extends AbstractAnnotationLoader implements ConstantLoader {
    public final MemoizedFunction storage;
    public final ModuleHandle module;
    public final ClassRegistry classRegistry;
    public final ActionListener deserializer;
    /**
     * This field is mutable and starts at DEFAULT; deserializeValue passes it to every class
     * lookup.
     */
    public MetadataVersion metadataVersion;

    public ProtoValueDecoder(ModuleHandle module, ClassRegistry typeTable, StorageFactory factory, MultiRoleBridge multiRoleBridge) {
        super(multiRoleBridge);
        // storage maps a found class to the data that the lookup functions then search by member
        // signature.
        MemoizedFunction memoizedFunction = factory.createMemoizedFunction(new LoaderLambda(this, 0));
        this.storage = memoizedFunction;
        this.module = module;
        this.classRegistry = typeTable;
        this.deserializer = new ActionListener(module, typeTable);
        this.metadataVersion = MetadataVersion.DEFAULT;
    }

    @Override
    public final Object loadConstant(ProtoContainer container, ProtoClass protoClass, KotlinType expectedType) {
        Intrinsics.checkNotNullParameter(protoClass, "proto");
        return deserializeValue(container, protoClass, 3, expectedType, ComposeContentLambda2.constantsMapLookup);
    }

    @Override
    public final Object loadFlagValue(ProtoContainer container, ProtoClass protoClass, KotlinType expectedType) {
        Intrinsics.checkNotNullParameter(protoClass, "proto");
        return deserializeValue(container, protoClass, 2, expectedType, ComposeContentLambda2.flagsMapLookup);
    }

    @Override
    public final DialogInfo createAnnotationCollector(ClassIdentifier classId, AnnotationSource annotationSource, List list) {
        Intrinsics.checkNotNullParameter(list, "result");
        ClassDescriptor classDescriptor = GlUtils.resolveClass(this.module, classId, this.classRegistry);
        return new DialogInfo(this, classDescriptor, classId, list, annotationSource);
    }

    /**
     * The int kind is passed unchanged to findCallableSignature, and method picks the value out of
     * the class data by signature. The result is null whenever no class, no signature or no value
     * is found.
     */
    public final Object deserializeValue(ProtoContainer container, ProtoClass protoClass, int i, KotlinType expectedType, TwoArgInvoker method) {
        AnnotationLoaderCompanion companion = AbstractAnnotationLoader.Companion;
        Boolean hasConstant = ProtoFlags.HAS_CONSTANT.get(protoClass.flags);
        boolean special = JvmProtoChecks.isSpecialProperty(protoClass);
        MetadataVersion version = this.metadataVersion;
        companion.getClass();
        ClassResourceKey kotlinClass = AnnotationLoaderCompanion.findKotlinClass(container, true, true, hasConstant, special, this.classFinder, version);
        // When the direct lookup finds nothing, a class container whose source is a
        // ClassDescription supplies that description's source class instead. Any other container
        // leaves the result null.
        if (kotlinClass == null) {
            if (container instanceof ClassProtoContainer) {
                AnnotationSource annotationSource = ((ClassProtoContainer) container).containerSource;
                ClassDescription classDescription = annotationSource instanceof ClassDescription ? (ClassDescription) annotationSource : null;
                if (classDescription != null) {
                    kotlinClass = classDescription.source;
                } else {
                    kotlinClass = null;
                }
            } else {
                kotlinClass = null;
            }
        }
        if (kotlinClass != null) {
            BinaryVersion version2 = kotlinClass.loader.version;
            BinaryVersion requiredVersion = MetadataVersions.REQUIRED_VERSION;
            Intrinsics.checkNotNullParameter(requiredVersion, "version");
            int major = requiredVersion.major;
            int minor = requiredVersion.minor;
            // Whether the found class's binary version reaches REQUIRED_VERSION changes how
            // findCallableSignature builds the signature.
            boolean isAtLeast1 = version2.isAtLeast(major, minor, requiredVersion.patch);
            MemberSignature signature = AbstractAnnotationLoader.findCallableSignature(protoClass, container.nameResolver, container.typeResolver, i, isAtLeast1);
            if (signature != null) {
                Object invoke = method.invoke(this.storage.invoke(kotlinClass), signature);
                if (invoke == null) {
                    return null;
                }
                // Values for expected types that are not unsigned are returned as read. For
                // unsigned types, byte, short, int and long constants are rewrapped as
                // UnsignedValue holding the same signed primitive, so a byte constant of -1
                // becomes UnsignedValue of byte -1. Any other constant is returned unchanged.
                if (!UnsignedTypes.isUnsignedType(expectedType)) {
                    return invoke;
                }
                ConstantValue2 constantValue = (ConstantValue2) invoke;
                if (constantValue instanceof ByteConstant) {
                    return new UnsignedValue(((Number) ((ByteConstant) constantValue).value).byteValue());
                }
                if (constantValue instanceof ShortConstantValue) {
                    return new UnsignedValue(((Number) ((ShortConstantValue) constantValue).value).shortValue());
                }
                if (constantValue instanceof IntTypeProvider) {
                    return new UnsignedValue(((Number) ((IntTypeProvider) constantValue).value).intValue());
                }
                return constantValue instanceof LongConstantValue ? new UnsignedValue(((Number) ((LongConstantValue) constantValue).value).longValue()) : invoke;
            }
            return null;
        }
        return null;
    }
}
