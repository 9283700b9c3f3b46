/*
 * Runs one of the computations listed in invoke, chosen by mode, each reading its inputs from the
 * receiver and argument fields set at construction; any mode outside 0 to 21 falls through to the
 * default case. Most cases build or look up type and descriptor objects, one renders annotation
 * text, one drives an HTTP/2 frame reader until it stops and then closes the connection, and modes
 * 17, 19 and 20 only forward the argument to a callback. The fields never change after
 * construction, and each call to invoke computes its result again.
 */
package com.callevex.android.inner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import com.alnedex.android.direct.service.api.material.ThreeDimenMaterialInfoResp;
import com.alnedex.android.direct.service.bean.user.mission.NewMissionInfoBean;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * One Function0 that runs one of many deferred computations, chosen by mode. Each case casts
 * receiver and argument to its own types, so a mode must be paired with the objects that case
 * expects, or invoke throws ClassCastException.
 */
public final class DispatchingInvoker implements Function0 {
   /**
    * Values 0 to 21 select their own case; every other value, negative ones included, runs the
    * default type-annotation case.
    */
   public final int mode;
   public final Object argument;
   public final Object receiver;

   /**
    * The trailing boolean is never stored or read; apart from parameter order, this constructor
    * and the next set the same three fields.
    */
   public DispatchingInvoker(int mode, Object receiver, Object argument, boolean unused) {
      this.mode = mode;
      this.receiver = receiver;
      this.argument = argument;
   }

   public DispatchingInvoker(Object argument, int mode, Object receiver) {
      this.mode = mode;
      this.argument = argument;
      this.receiver = receiver;
   }

   @Override
   public final Object invoke() {
      switch (this.mode) {
         case 0: {
            // Builds a simple type for the class descriptor in argument, with empty attributes and
            // no type arguments; its member scope is a LazyScopeAdapter over the no-locks storage
            // manager, computed by an IndexedLambda that captures this invoker.
            TypeAttributes attributes = TypeAttributes.EMPTY;
            TypeConstructor constructor = ((AbstractClassDescriptor)this.argument).getTypeConstructor();
            List arguments = Collections.EMPTY_LIST;
            IndexedLambda scopeComputation = new IndexedLambda(this, 2);
            NoLocksStorageManager storageManager = StorageManager.NO_LOCKS;
            return KotlinTypeFactory.simpleType(new LazyScopeAdapter(storageManager, scopeComputation), attributes, constructor, arguments, false);
         }
         case 1: {
            // Renders an annotation as text: '@', the canonical class name, then every map entry
            // formatted by EntryFormatter, separated by ', ' and wrapped in parentheses. Example:
            // a class named p.Ann with two entries gives '@p.Ann(' followed by the two formatted
            // entries and ')'. A class without a canonical name, such as an anonymous class,
            // appends 'null' after '@'.
            Class annotationClass = (Class)this.receiver;
            Map values = (Map)this.argument;
            StringBuilder builder = new StringBuilder();
            builder.append('@');
            builder.append(annotationClass.getCanonicalName());
            IterableUtils.joinTo((Iterable)values.entrySet(), builder, ", ", "(", ")", EntryFormatter.INSTANCE, 48);
            return builder.toString();
         }
         case 2: {
            // Cases 2 and 3 merge the same context's default qualifiers with extra annotations;
            // case 2 first reads those annotations from an Annotatable argument, while case 3
            // receives an Annotations object directly.
            JavaAnnotationArgument context = (JavaAnnotationArgument)this.receiver;
            Annotations annotations = ((Annotatable)this.argument).getAnnotations();
            Intrinsics.checkNotNullParameter(context, "<this>");
            Intrinsics.checkNotNullParameter(annotations, "additionalAnnotations");
            return ((ComponentContext)context.components).annotationTypeQualifierResolver.extractAndMergeDefaultQualifiers((DefaultQualifiers)((LazyValue)context.lazyDefaultQualifiers).getValue(), annotations);
         }
         case 3: {
            JavaAnnotationArgument context = (JavaAnnotationArgument)this.receiver;
            Annotations annotations = (Annotations)this.argument;
            Intrinsics.checkNotNullParameter(context, "<this>");
            Intrinsics.checkNotNullParameter(annotations, "additionalAnnotations");
            return ((ComponentContext)context.components).annotationTypeQualifierResolver.extractAndMergeDefaultQualifiers((DefaultQualifiers)((LazyValue)context.lazyDefaultQualifiers).getValue(), annotations);
         }
         case 4: {
            // Loads one enum entry's annotations through the deserialization components'
            // annotation loader, using the class's proto container, and returns them as a list.
            DeserializedClassDescriptor descriptor = (DeserializedClassDescriptor)this.receiver;
            EnumEntryProto entry = (EnumEntryProto)this.argument;
            return IterableUtils.toList(((DeserializationComponents)descriptor.context.components).annotationAndConstantLoader.loadEnumEntryAnnotations(descriptor.protoContainer, entry));
         }
         case 5: {
            // Substitutes every overridden descriptor of the function in argument with the
            // TypeSubstitutor in receiver, in iteration order; a function that overrides nothing
            // yields an empty SmartList.
            SmartList result = new SmartList();
            for (FunctionDescriptor overridden : (Collection<FunctionDescriptor>)((FunctionDescriptorImpl)this.argument).getOverriddenDescriptors()) {
               result.add(overridden.substitute((TypeSubstitutor)this.receiver));
            }
            return result;
         }
         case 6: {
            Http2Connection connection = (Http2Connection)this.argument;
            Http2Reader reader = (Http2Reader)this.receiver;
            // Reads frames until none are left, then closes the connection with the outcome
            try {
               // The first frame is read with the flag set to true and must be present; a false
               // result raises an IOException here, which goes through the same catch as any read
               // failure. This invoker is passed as the second argument of every nextFrame call.
               if (!reader.nextFrame(true, this)) {
                  throw new IOException("Required SETTINGS preface not received");
               }
               // All the work of this loop happens inside nextFrame; it stops at the first false
               // result.
               while (reader.nextFrame(false, this)) {
               }
            } catch (IOException e) {
               // An IOException closes the connection with one pair of codes and keeps the
               // exception as the cause. It is not rethrown, so invoke returns Unit.
               connection.close(2, 2, e);
               IoUtils.closeQuietly(reader);
               return Unit.INSTANCE;
            } catch (Throwable e) {
               // Any other throwable closes the connection with a different pair of codes and no
               // cause, and then propagates to the caller.
               connection.close(3, 3, null);
               IoUtils.closeQuietly(reader);
               throw e;
            }
            // Reached when the loop ends without throwing; on each of the three paths the reader
            // is closed quietly after the connection.
            connection.close(1, 9, null);
            IoUtils.closeQuietly(reader);
            return Unit.INSTANCE;
         }
         case 7: {
            JavaAnnotationArgument context = (JavaAnnotationArgument)this.receiver;
            BuiltInTypeReference reference = (BuiltInTypeReference)this.argument;
            // Looks up the built-in class by the reference's fully qualified name in the module's
            // built-ins and returns its default type; checkNotNullExpressionValue throws if that
            // type is null.
            SimpleType type = ((ComponentContext)context.components).module.getBuiltIns().getBuiltInClassByFqName(reference.fqName).getDefaultType();
            Intrinsics.checkNotNullExpressionValue(type, "getDefaultType(...)");
            return type;
         }
         case 8: {
            // Creates a descriptor for a synthetic abstract interface named CLONEABLE_NAME whose
            // only supertype is Any. It is contained in the declaration that the factory's
            // function computes from its module, and its member scope is a CloneableClassScope
            // over the same storage manager. A new descriptor is made on every invoke.
            JvmBuiltInClassDescriptorFactory factory = (JvmBuiltInClassDescriptorFactory)this.receiver;
            StorageManager storageManager = (StorageManager)this.argument;
            Function1 computeContainingDeclaration = factory.computeContainingDeclaration;
            ModuleDescriptorImpl module = factory.moduleDescriptor;
            DeclarationDescriptor containingDeclaration = (DeclarationDescriptor)computeContainingDeclaration.invoke(module);
            Name name = JvmBuiltInClassDescriptorFactory.CLONEABLE_NAME;
            Modality modality = Modality.ABSTRACT;
            ClassKind classKind = ClassKind.INTERFACE;
            List supertypes = AnimationRunner.listOf(module.builtIns.getAnyType());
            ClassDescriptorImpl cloneable = new ClassDescriptorImpl(containingDeclaration, name, modality, classKind, supertypes, storageManager);
            cloneable.initialize(new CloneableClassScope(storageManager, cloneable), EmptySet.INSTANCE, null);
            return cloneable;
         }
         case 9: {
            // Builds the JVM built-ins customizer for the built-ins module with the given storage
            // manager; its settings are passed as a computation, an IndexedLambda over the
            // built-ins, rather than as a value.
            KotlinBuiltIns builtIns = (JvmBuiltIns)this.receiver;
            StorageManager storageManager = (StorageManager)this.argument;
            Object delegatedProperties = JvmBuiltInsCustomizer.delegatedProperties;
            ModuleDescriptorImpl builtInsModule = builtIns.getBuiltInsModule();
            Intrinsics.checkNotNullExpressionValue(builtInsModule, "getBuiltInsModule(...)");
            IndexedLambda settingsComputation = new IndexedLambda(builtIns, 17);
            return new JvmBuiltInsCustomizer(builtInsModule, storageManager, settingsComputation);
         }
         case 10: {
            JvmBuiltInsCustomizer customizer = (JvmBuiltInsCustomizer)this.receiver;
            StorageManager storageManager = (StorageManager)this.argument;
            // Searches for the class with id CLONEABLE_CLASS_ID from the settings' owner module
            // across its dependencies, then returns that class's default type. The owner module is
            // read from the settings a second time for the JavaAnnotationArgument that goes into
            // the search with the storage manager.
            ModuleDescriptorImpl ownerModule = customizer.getSettings().ownerModuleDescriptor;
            ClassId cloneableClassId = JvmBuiltInClassDescriptorFactory.CLONEABLE_CLASS_ID;
            ModuleDescriptorImpl notFoundModule = customizer.getSettings().ownerModuleDescriptor;
            return ClassLookup.findNonGenericClassAcrossDependencies(ownerModule, cloneableClassId, new JavaAnnotationArgument(storageManager, notFoundModule)).getDefaultType();
         }
         case 11: {
            // Recreates the Java class descriptor in the same container with the same Java class
            // and adds the ClassDescriptor from argument as an extra supertype. It is built on a
            // new context rather than the old one.
            LazyJavaClassDescriptor descriptor = (LazyJavaClassDescriptor)this.receiver;
            ClassDescriptor additionalSupertype = (ClassDescriptor)this.argument;
            Object companion = LazyJavaClassDescriptor.Companion;
            JavaAnnotationArgument context = descriptor.context;
            // Copies the components; the constructor fills in the one value not passed here
            ComponentContext components = (ComponentContext)context.components;
            ResolverStorageManager storageManager = components.storageManager;
            JavaClassFinder finder = components.finder;
            KotlinClassFinder kotlinClassFinder = components.kotlinClassFinder;
            DeserializedDescriptorResolver deserializedDescriptorResolver = components.deserializedDescriptorResolver;
            SignaturePropagator signaturePropagator = components.signaturePropagator;
            ErrorReporter errorReporter = components.errorReporter;
            PropertyInitializerEvaluator javaPropertyInitializerEvaluator = components.javaPropertyInitializerEvaluator;
            SamConversionResolver samConversionResolver = components.samConversionResolver;
            SignaturePropagator sourceElementFactory = components.sourceElementFactory;
            JavaClassFinder moduleClassResolver = components.moduleClassResolver;
            PackagePartProvider packagePartProvider = components.packagePartProvider;
            SignaturePropagator supertypeLoopChecker = components.supertypeLoopChecker;
            PropertyInitializerEvaluator lookupTracker = components.lookupTracker;
            ModuleDescriptor module = components.module;
            ReflectionTypes reflectionTypes = components.reflectionTypes;
            AnnotationTypeQualifierResolver annotationTypeQualifierResolver = components.annotationTypeQualifierResolver;
            SamConversionResolver signatureEnhancement = components.signatureEnhancement;
            PropertyInitializerEvaluator javaClassesTracker = components.javaClassesTracker;
            JavaResolverSettings settings = components.settings;
            KotlinTypeChecker kotlinTypeChecker = components.kotlinTypeChecker;
            JavaTypeEnhancementState javaTypeEnhancementState = components.javaTypeEnhancementState;
            JavaModuleResolver javaModuleResolver = components.javaModuleResolver;
            // Argument order must follow the ComponentContext constructor exactly. Several values
            // share a type: three SignaturePropagator, three PropertyInitializerEvaluator, two
            // JavaClassFinder and two SamConversionResolver values. Swapping two of them would
            // still compile.
            ComponentContext copiedComponents = new ComponentContext(storageManager, finder, kotlinClassFinder, deserializedDescriptorResolver, signaturePropagator, errorReporter, javaPropertyInitializerEvaluator, samConversionResolver, sourceElementFactory, moduleClassResolver, packagePartProvider, supertypeLoopChecker, lookupTracker, module, reflectionTypes, annotationTypeQualifierResolver, signatureEnhancement, javaClassesTracker, settings, kotlinTypeChecker, javaTypeEnhancementState, javaModuleResolver);
            TypeParameterResolver typeParameterResolver = (TypeParameterResolver)context.typeParameterResolver;
            Object lazyDefaultQualifiers = context.lazyDefaultQualifiers;
            // The new context keeps the original type parameter resolver and shares the same lazy
            // default-qualifiers object as the old one.
            JavaAnnotationArgument copiedContext = new JavaAnnotationArgument(copiedComponents, typeParameterResolver, (LazyValue)lazyDefaultQualifiers);
            DeclarationDescriptor containingDeclaration = descriptor.getContainingDeclaration();
            Intrinsics.checkNotNullExpressionValue(containingDeclaration, "getContainingDeclaration(...)");
            JavaClass javaClass = descriptor.javaClass;
            return new LazyJavaClassDescriptor(copiedContext, containingDeclaration, javaClass, additionalSupertype);
         }
         case 12: {
            KFunctionImpl function = (KFunctionImpl)this.receiver;
            // Resolves a function descriptor by name and JVM signature within the function's
            // container: '<init>' searches the constructors, any other name searches the functions
            // with that identifier, and exactly one member must match.
            String name = (String)this.argument;
            KDeclarationContainerImpl container = function.container;
            String signature = function.signature;
            container.getClass();
            Intrinsics.checkNotNullParameter(signature, "signature");
            Iterable members;
            ArrayList matches;
            if (name.equals("<init>")) {
               members = IterableUtils.toList((Iterable)container.getConstructorDescriptors());
               matches = new ArrayList<>();
               for (Object member : members) {
                  ConstructorDescriptor constructor = (ConstructorDescriptor)member;
                  String memberSignature;
                  // Only primary constructors of inline classes get a rewritten signature;
                  // secondary constructors and primary constructors of other classes are compared
                  // using the mapped signature as is.
                  if (constructor.isPrimary()) {
                     ClassifierDescriptor owner = constructor.getContainingDeclaration();
                     Intrinsics.checkNotNullExpressionValue(owner, "getContainingDeclaration(...)");
                     if (InlineClassUtils.isInlineClass(owner)) {
                        // Primary constructors of inline classes are mapped to "constructor-impl" returning the class
                        String mapped = RuntimeTypeMapper.mapSignature(constructor).asString();
                        // The mapped signature must begin with 'constructor-impl' and end with
                        // ')V'; anything else is rejected with an IllegalArgumentException that
                        // names the constructor.
                        if (!StringMatching.startsWith(mapped, "constructor-impl", false) || !StringMatching.endsWith(mapped, ")V", false)) {
                           String message = ("Invalid signature of " + constructor + ": " + mapped).toString();
                           throw new IllegalArgumentException(message);
                        }
                        String withoutReturnType = StringUtils2.removeSuffix(mapped, "V");
                        ClassifierDescriptor inlineClass = constructor.getContainingDeclaration();
                        Intrinsics.checkNotNullExpressionValue(inlineClass, "getContainingDeclaration(...)");
                        ClassId classId = DescriptorUtils.getClassId(inlineClass);
                        Intrinsics.checkNotNull(classId);
                        // Example: 'constructor-impl(I)V' becomes 'constructor-impl(I)' and then
                        // has ClassMapperLite's mapping of the inline class id appended;
                        // checkNotNull above fails if the class has no id.
                        memberSignature = withoutReturnType + ClassMapperLite.mapClass(classId.asString());
                     } else {
                        memberSignature = RuntimeTypeMapper.mapSignature(constructor).asString();
                     }
                  } else {
                     memberSignature = RuntimeTypeMapper.mapSignature(constructor).asString();
                  }
                  if (Intrinsics.areEqual(memberSignature, signature)) {
                     matches.add(member);
                  }
               }
            } else {
               members = container.getFunctions(Name.identifier(name));
               matches = new ArrayList<>();
               for (Object member : members) {
                  if (Intrinsics.areEqual(RuntimeTypeMapper.mapSignature((FunctionDescriptor)member).asString(), signature)) {
                     matches.add(member);
                  }
               }
            }
            // No match and several matches both fail with KotlinReflectionInternalError; the
            // message lists every searched member one per line, or ' no members found' when there
            // were none.
            if (matches.size() != 1) {
               String candidates = IterableUtils.joinToString((Iterable)members, "\n", null, null, DescriptorFormatters.DESCRIPTOR_TO_STRING, 30);
               String message = StringBuilders.concatToBuilder("Function '", name, "' (JVM signature: ", signature, ") not resolved in ").append(container)
                       .append(':').append(candidates.length() == 0 ? " no members found" : "\n".concat(candidates)).toString();
               throw new KotlinReflectionInternalError(message);
            }
            return (FunctionDescriptor)IterableUtils.single(matches);
         }
         case 13: {
            KTypeImpl kType = (KTypeImpl)this.receiver;
            Function0 computeJavaType = (Function0)this.argument;
            List typeArguments = kType.type.getArguments();
            Object result;
            // A type without arguments gives the shared empty list and does not create the lazy
            // Java type arguments.
            if (typeArguments.isEmpty()) {
               result = EmptyList.INSTANCE;
            } else {
               // One lazy value holding the Java type's arguments is shared by all projections; it
               // is built from a KTypeLambda over this KType in PUBLICATION mode.
               LazyValue parameterizedTypeArguments = TypeNames.lazy(LazyThreadSafetyMode.PUBLICATION, new KTypeLambda(kType, 1));
               int capacity = CollectionSizes.collectionSizeOrDefault(typeArguments, 10);
               ArrayList projections = new ArrayList<>(capacity);
               Iterator iterator = typeArguments.iterator();
               int index = 0;
               while (iterator.hasNext()) {
                  Object next = iterator.next();
                  int nextIndex = index + 1;
                  KTypeArgumentLambda javaTypeComputation = null;
                  // index turns negative only if counting overflows int. throwIndexOverflow
                  // reports that, and if it ever returned, throw null would raise a
                  // NullPointerException.
                  if (index < 0) {
                     IndexChecks.throwIndexOverflow();
                     throw null;
                  }
                  TypeProjection projection = (TypeProjection)next;
                  KTypeProjection converted;
                  if (projection.isStarProjection()) {
                     converted = KTypeProjection.STAR;
                  } else {
                     Object delegatedProperties = KTypeImpl.delegatedProperties;
                     KotlinType argumentType = projection.getType();
                     Intrinsics.checkNotNullExpressionValue(argumentType, "getType(...)");
                     // Argument KTypes get a Java type computation only when this type was given
                     // one, and that computation captures the argument's index and the shared lazy
                     // arguments; star projections get neither and become STAR.
                     if (computeJavaType != null) {
                        javaTypeComputation = new KTypeArgumentLambda(kType, index, parameterizedTypeArguments, 0);
                     }
                     KTypeImpl argumentKType = new KTypeImpl(argumentType, javaTypeComputation);
                     // Projection kind ordinals map 0 to INVARIANT, 1 to IN and 2 to OUT; any
                     // other ordinal throws UnmatchedBranchException.
                     int ordinal = projection.getProjectionKind().ordinal();
                     if (ordinal != 0) {
                        if (ordinal != 1) {
                           if (ordinal != 2) {
                              throw new UnmatchedBranchException(0);
                           }
                           KVariance variance = KVariance.OUT;
                           converted = new KTypeProjection(variance, argumentKType);
                        } else {
                           KVariance variance = KVariance.IN;
                           converted = new KTypeProjection(variance, argumentKType);
                        }
                     } else {
                        KVariance variance = KVariance.INVARIANT;
                        converted = new KTypeProjection(variance, argumentKType);
                     }
                  }
                  projections.add(converted);
                  index = nextIndex;
               }
               result = projections;
            }
            return result;
         }
         case 14: {
            // Creates a new lazy descriptor for one Java annotation, bound to the context of the
            // annotations collection that owns it.
            LazyJavaAnnotations annotations = (LazyJavaAnnotations)this.receiver;
            JavaAnnotation annotation = (JavaAnnotation)this.argument;
            Object delegatedProperties = LazyJavaAnnotationDescriptor.delegatedProperties;
            JavaAnnotationArgument context = annotations.context;
            return new LazyJavaAnnotationDescriptor(context, annotation);
         }
         case 15: {
            JavaAnnotationArgument context = (JavaAnnotationArgument)this.receiver;
            LazyJavaPackageScope scope = (LazyJavaPackageScope)this.argument;
            // Requires the scope's package name to be non-null, then returns null in every case.
            JavaClassFinder finder = ((ComponentContext)context.components).finder;
            FqName packageFqName = scope.ownerDescriptor.fqName;
            finder.getClass();
            Intrinsics.checkNotNullParameter(packageFqName, "packageFqName");
            return null;
         }
         case 16: {
            KotlinTypeRefiner refiner = (KotlinTypeRefiner)this.receiver;
            // Runs the wrapped type's computation on every invoke and returns the resulting type
            // as is; checkNotNullParameter fails if the computation returned null.
            KotlinTypeMarker type = (KotlinTypeMarker)((LazyWrappedType)this.argument).computation.invoke();
            refiner.getClass();
            Intrinsics.checkNotNullParameter(type, "type");
            return (KotlinType)type;
         }
         // Cases 17, 19 and 20 each cast the argument to their own bean type, hand it to the
         // one-argument callback in receiver, and return Unit; the cast happens before the
         // callback runs.
         case 17:
            ((Function1)this.receiver).invoke((Album)this.argument);
            return Unit.INSTANCE;
         case 18: {
            // Refines each supertype of the captured type constructor with the refiner in
            // argument, keeping their order; a null list from the lazy value counts as empty and
            // gives an empty result.
            CapturedTypeConstructor constructor = (CapturedTypeConstructor)this.receiver;
            KotlinTypeRefiner refiner = (KotlinTypeRefiner)this.argument;
            Iterable supertypes = (List)((LazyValue)constructor.lazySupertypes).getValue();
            if (supertypes == null) {
               supertypes = EmptyList.INSTANCE;
            }
            int capacity = CollectionSizes.collectionSizeOrDefault(supertypes, 10);
            ArrayList refined = new ArrayList<>(capacity);
            for (UnwrappedType supertype : (Iterable<UnwrappedType>)supertypes) {
               refined.add(supertype.refine(refiner));
            }
            return refined;
         }
         case 19:
            ((Function1)this.receiver).invoke((NewMissionInfoBean)this.argument);
            return Unit.INSTANCE;
         case 20:
            ((Function1)this.receiver).invoke((ThreeDimenMaterialInfoResp)this.argument);
            return Unit.INSTANCE;
         case 21: {
            // Builds a copy of a type-alias constructor descriptor over a different underlying
            // constructor. Annotations and kind come from that constructor, and the source comes
            // from the alias.
            TypeAliasConstructorDescriptorImpl original = (TypeAliasConstructorDescriptorImpl)this.receiver;
            ClassConstructorDescriptor underlyingConstructor = (ClassConstructorDescriptor)this.argument;
            Object companion = TypeAliasConstructorDescriptorImpl.Companion;
            ResolverStorageManager storageManager = original.storageManager;
            TypeAliasDescriptor typeAlias = original.typeAliasDescriptor;
            Annotations annotations = ((Annotated)underlyingConstructor).getAnnotations();
            FunctionDescriptorImpl underlyingFunction = (FunctionDescriptorImpl)underlyingConstructor;
            int kind = underlyingFunction.getKind();
            TextBinder.checkKindNotNull(kind, "getKind(...)");
            TypeAliasDescriptor typeAliasDescriptor = original.typeAliasDescriptor;
            SourceElement source = ((DeclarationDescriptorNonRootImpl)typeAliasDescriptor).getSource();
            Intrinsics.checkNotNullExpressionValue(source, "getSource(...)");
            FunctionDescriptorImpl copy = new TypeAliasConstructorDescriptorImpl(storageManager, typeAlias, underlyingConstructor, original, annotations, kind, source);
            AbstractTypeAliasDescriptor aliasDescriptor = (AbstractTypeAliasDescriptor)typeAliasDescriptor;
            ClassDescriptor classDescriptor = aliasDescriptor.getClassDescriptor();
            ReceiverParameterDescriptor noReceiver = null;
            TypeSubstitutor substitutor;
            // An alias without a class descriptor has no substitutor, and then the case returns
            // null instead of the partly built copy.
            if (classDescriptor == null) {
               substitutor = null;
            } else {
               substitutor = TypeSubstitutor.create(aliasDescriptor.getExpandedType());
            }
            if (substitutor == null) {
               copy = null;
            } else {
               ReceiverParameterDescriptor dispatchReceiver = underlyingFunction.dispatchReceiverParameter;
               // A missing dispatch receiver stays null; each context receiver is substituted, in
               // order, into a new list.
               ReceiverParameterDescriptor substitutedDispatchReceiver = dispatchReceiver != null ? dispatchReceiver.substitute(substitutor) : noReceiver;
               Iterable contextReceivers = underlyingFunction.getContextReceiverParameters();
               Intrinsics.checkNotNullExpressionValue(contextReceivers, "getContextReceiverParameters(...)");
               int capacity = CollectionSizes.collectionSizeOrDefault(contextReceivers, 10);
               ArrayList substitutedContextReceivers = new ArrayList<>(capacity);
               for (ReceiverParameterDescriptor contextReceiver : (Iterable<ReceiverParameterDescriptor>)contextReceivers) {
                  substitutedContextReceivers.add(contextReceiver.substitute(substitutor));
               }
               AbstractTypeAliasDescriptor alias = (AbstractTypeAliasDescriptor)typeAliasDescriptor;
               List typeParameters = alias.getDeclaredTypeParameters();
               List valueParameters = original.getValueParameters();
               KotlinType returnType = original.returnType;
               Intrinsics.checkNotNull(returnType);
               // Type parameters come from the alias, and value parameters and return type from
               // the original descriptor; modality is always FINAL and visibility is the alias's.
               // checkNotNull above throws when the original has no return type.
               copy.initialize(null, substitutedDispatchReceiver, substitutedContextReceivers, typeParameters, valueParameters, returnType, Modality.FINAL, alias.visibility);
            }
            return copy;
         }
         default: {
            // Every other mode loads the annotations of a serialized type through the
            // deserializer's context, resolving names with that context's name resolver.
            TypeDeserializer deserializer = (TypeDeserializer)this.receiver;
            TypeProto proto = (TypeProto)this.argument;
            DeserializationContext context = (DeserializationContext)deserializer.context;
            return ((DeserializationComponents)context.components).annotationAndConstantLoader.loadTypeAnnotations(proto, (NameResolver)context.nameResolver);
         }
      }
   }
}
