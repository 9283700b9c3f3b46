/*
 * Models a constant whose value is a class reference and computes its type as KClass<T>. getType
 * first finds the built-in KClass class in the module, then derives T from the stored value. A
 * local class supplies its type directly, while a normal class literal is resolved across modules
 * and wrapped in one array type per array dimension. A class that can't be found yields an error
 * type instead of throwing, but a value of any other kind throws IllegalBranchException.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
public final class KClassConstantValue extends ConstantValue2 {
    public static final ClassLiteralCompanion Companion = new ClassLiteralCompanion();

    /**
     * The value is stored as given; getType later casts it to KClassValueKind.
     */
    public KClassConstantValue(Object obj) {
        super(obj);
    }

    /**
     * Pairs the class reference with its array depth; a depth of 0 leaves the class type
     * unwrapped.
     */
    public KClassConstantValue(ClassRef value, int i) {
        super(new NormalClassValue(new ClassLiteral(value, i)));
    }

    @Override
    public final ResolvedType getType(ModuleInfo moduleDescriptor) {
        Intrinsics.checkNotNullParameter(moduleDescriptor, "module");
        AttributeSet2 attributeSet2 = AttributeSet2.EMPTY;
        BuiltInTypes builtIns = moduleDescriptor.builtIns();
        builtIns.getClass();
        ClassInfo kClassDescriptor = builtIns.findClass(BuiltInNames.kClass.toSafe());
        Object obj = this.value;
        KClassValueKind valueKind = (KClassValueKind) obj;
        ResolvedType type;
        if (valueKind instanceof LocalClassValue) {
            type = ((LocalClassValue) obj).type;
        } else {
            if (!(valueKind instanceof NormalClassValue)) {
                throw new IllegalBranchException(0);
            }
            ClassLiteral classLiteral = ((NormalClassValue) obj).literal;
            ClassRef classRef = classLiteral.classRef;
            int arrayDepth = classLiteral.arrayDepth;
            ClassInfo classDescriptor = GlUtils.findClassAcrossModules(moduleDescriptor, classRef);
            // For an unresolved class, the class name and depth go into the error type.
            if (classDescriptor == null) {
                type = ErrorTypes.createErrorType(ErrorKind.UNRESOLVED_KCLASS_CONSTANT_VALUE, classRef.toString(), String.valueOf(arrayDepth));
            } else {
                AnnotatedType defaultType = classDescriptor.defaultType();
                Intrinsics.checkNotNullExpressionValue(defaultType, "getDefaultType(...)");
                WrappedType wrappedType = CoroutineLauncher.wrapType(defaultType);
                // Wraps the class type once per array dimension.
                for (int i2 = 0; i2 < arrayDepth; i2++) {
                    BuiltInTypes arrayBuiltIns = moduleDescriptor.builtIns();
                    TypePosition typePositionInvariant = TypePosition.INVARIANT;
                    wrappedType = arrayBuiltIns.arrayTypeOf(wrappedType);
                }
                // For example, depth 2 over a class C yields an array of arrays of C, so getType
                // returns KClass of that array type.
                type = wrappedType;
            }
        }
        // The result has empty attributes and exactly one type argument, T.
        return CollectionsUtil.createSimpleType(attributeSet2, kClassDescriptor, AnimationRunner.singletonList(new TypeArgument(type)));
    }
}
