/*
 * Wraps another Caller so that arguments whose types are inline or flattened value classes are
 * unboxed into the real JVM parameter slots before the call, and the result is boxed back
 * afterwards. Construction does all the planning. It may swap a bound instance caller for a
 * VarargCaller that carries the unboxed receiver components. It then builds argumentInfo, which
 * holds the per-parameter unbox methods, the index range to unbox and an optional box-impl method,
 * and derives argumentRanges from it. call only reads these precomputed values, and
 * getRealSlotsRange maps an argument index to the JVM slots it occupies.
 */
package com.callevex.android.inner

import java.lang.reflect.Member
import java.lang.reflect.Method
import java.lang.reflect.Type
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class MethodCaller(
    descriptor: ClassMember,
    caller: Caller<*>,
    private val hasDefaults: Boolean
) : Caller<Member> {

    private val caller: Caller<*> = run {
        // A bound call whose receiver type needs flattening is replaced by a vararg call
        // that passes the unboxed receiver components as bound arguments.
        if (caller is InstanceCaller) {
            val receiverType =
                (descriptor.extensionReceiverParameter ?: descriptor.dispatchReceiverParameter)?.type

            if (receiverType != null && receiverType.requiresFlattening()) {
                // The swap is skipped only when hasDefaults is set yet no value parameter declares
                // a default; in every other flattening case the receiver is unboxed once, here, so
                // later calls pass its components instead of the receiver object.
                if (!(hasDefaults && descriptor.valueParameters.none { it.declaresDefaultValue() })) {
                    val propertiesOnTypeArgument =
                        ReflectionUtils.unboxMethods(receiverType.toSimpleType())!!
                    val receiver = caller.receiver
                    // Each unbox method is invoked on the bound receiver, in list order, giving
                    // the component values bound ahead of the call arguments.
                    val args = propertiesOnTypeArgument.map { it.invoke(receiver) }.toTypedArray()
                    VarargCaller(caller.member as Method, args)
                } else caller
            } else caller
        } else caller
    }

    override val member: Member? = this.caller.member

    /**
     * Yields a ViewHolderState whose primary is the per-slot unbox-method lists, secondary the box
     * method for the result and tertiary the index range to unbox; argumentRanges,
     * hasMultiSlotParams and call read it under those names.
     */
    private val argumentInfo = run {
        val returnType = descriptor.returnType!!
        val isSuspend = descriptor is FunctionDescriptor && descriptor.isSuspend

        // Box method of the inline class returned by the call, if any.
        val boxMethod: Method? = run box@{
            // For a suspend function whose return type's underlying type, after substitution, is
            // nullable, no box method is used and the raw result passes through.
            if (isSuspend) {
                val underlyingType = returnType.underlyingType()
                val substitutedType = if (underlyingType != null) {
                    TypeSubstitutor.create(returnType).substitute(underlyingType, Variance.INVARIANT)
                } else null
                if (substitutedType != null && isNullableType(substitutedType)) {
                    return@box null
                }
            }
            val inlineClass = ReflectionUtils.inlineClassOf(returnType)
            if (inlineClass != null) {
                try {
                    // box-impl is looked up by a parameter type equal to the unbox method's return
                    // type; a missing method becomes a ReflectionInternalError naming the class
                    // and descriptor.
                    inlineClass.getDeclaredMethod(
                        "box-impl",
                        ReflectionUtils.unboxMethod(inlineClass, descriptor).returnType
                    )
                } catch (e: NoSuchMethodException) {
                    throw ReflectionInternalError(
                        "No box method found in inline class: $inlineClass (calling $descriptor)"
                    )
                }
            } else null
        }

        if (descriptor.needsNoUnboxing()) {
            // An empty range makes call pass arguments through unchanged and only box the result.
            ViewHolderState(IntRange.EMPTY, emptyArray(), boxMethod)
        } else {
            val caller = this.caller
            // Offset between a parameter position and its index in the call arguments: -1 when the
            // receiver is not among the arguments (unbound InstanceCaller, VarargCaller, bound
            // constructor), 1 for an unbound dispatch receiver whose containing declaration is not
            // isUnit, otherwise 0.
            val receiverParameterIndex: Int = when {
                caller is InstanceCaller && !caller.isCallWithReceiver -> -1

                caller is VarargCaller -> -1

                descriptor is ConstructorDescriptor ->
                    if (caller is BoundCaller) -1 else 0

                descriptor.dispatchReceiverParameter != null && caller !is BoundCaller ->
                    if (!descriptor.containingDeclaration.isUnit()) 1 else 0

                else -> 0
            }
            // A VarargCaller subtracts its bound receiver components because they are already
            // supplied; other callers count the receiver offset.
            val instanceReceiverParameterCount =
                if (caller is VarargCaller) -caller.boundArguments.size else receiverParameterIndex

            val member = caller.member
            val parameterTypes = mutableListOf<KotlinType>()
            val extensionReceiverType = descriptor.extensionReceiverParameter?.type
            // The receiver slot type comes first: the extension receiver, the outer class of an
            // inner-class constructor, or the containing class when isUnit holds, made nullable
            // when the member's declaring class is known not to be a value class.
            if (extensionReceiverType != null) {
                parameterTypes.add(extensionReceiverType)
            } else when (descriptor) {
                is ConstructorDescriptor -> {
                    val type = descriptor.constructedClass
                    if (type.isInner) {
                        parameterTypes.add((type.containingDeclaration as ClassDescriptor).defaultType)
                    }
                }

                else -> {
                    val containingDeclaration = descriptor.containingDeclaration
                    if (containingDeclaration is ClassDescriptor && containingDeclaration.isUnit()) {
                        if (member?.declaringClass?.toKClass()?.isValueClass() == false) {
                            parameterTypes.add(containingDeclaration.defaultType.makeNullable())
                        } else {
                            parameterTypes.add(containingDeclaration.defaultType)
                        }
                    }
                }
            }
            for (p in descriptor.valueParameters) {
                parameterTypes.add(p.type)
            }


            // Counts JVM slots: each type adds its number of unbox methods, or 1 when unboxMethods
            // returns null; e.g. types [P with two unbox methods, Int] give 3.
            val realValueInSlotsForParameters = parameterTypes.fold(0) { count, type ->
                count + (ReflectionUtils.unboxMethods(type.toSimpleType())?.size ?: 1)
            }
            // With hasDefaults, adds one slot per started block of 32 parameter slots plus one
            // more; suspend adds one. Example: 3 parameter slots, receiver offset 1, hasDefaults,
            // not suspend gives 3 + 1 + ((3 + 31) / 32 + 1) = 6.
            val realValueInSlots =
                realValueInSlotsForParameters + instanceReceiverParameterCount + (
                        (if (hasDefaults) {
                            val valueParameterSlots = realValueInSlotsForParameters
                            (valueParameterSlots + 31) / 32 + 1
                        } else 0) + (if (isSuspend) 1 else 0))


            // A mismatch with MathUtils.arity(this) stops construction with a
            // ReflectionInternalError listing the descriptor, the caller's parameter types and
            // hasDefaults.
            if (MathUtils.arity(this) != realValueInSlots) {
                throw ReflectionInternalError(
                    "Inconsistent number of parameters in the descriptor and Java reflection object: ${MathUtils.arity(this)} != $realValueInSlots" +
                            "\nCalling: $descriptor" +
                            "\nParameter types: ${caller.parameterTypes})" +
                            "\nDefault: $hasDefaults"
                )
            }

            // Bounds are the receiver offset clamped at 0 and the type count shifted by that
            // offset; with offset -1 and 3 types they are 0 and 2.
            val primitiveCanonicalZoneSlots = MathUtils.rangeUntil(
                maxOf(receiverParameterIndex, 0),
                parameterTypes.size + receiverParameterIndex
            )

            // Entries inside the range hold the type's unbox methods, or the inline class's single
            // unbox method, or null when the type needs neither; entries outside stay null.
            val unboxMethods =
                Array(realValueInSlots) { i ->
                    if (i in primitiveCanonicalZoneSlots) {
                        val declaredParameterType = parameterTypes[i - receiverParameterIndex]
                            .toSimpleType()
                        val boxMethods = ReflectionUtils.unboxMethods(declaredParameterType)
                            ?: ReflectionUtils.inlineClassOf(declaredParameterType)
                                ?.let { listOf(ReflectionUtils.unboxMethod(it, descriptor)) }
                        boxMethods
                    } else null
                }

            ViewHolderState(primitiveCanonicalZoneSlots, unboxMethods, boxMethod)
        }
    }

    private val argumentRanges = run {
        val caller = this.caller
        // Slots taken before the first argument: the bound receiver components of a VarargCaller,
        // or one for an InstanceCaller.
        var realSlotCount = when (caller) {
            is VarargCaller -> caller.boundArguments.size
            is InstanceCaller -> 1
            else -> 0
        }

        buildList {
            if (realSlotCount > 0) {
                add(MathUtils.rangeUntil(0, realSlotCount))
            }

            // Each entry gets consecutive slots, as many as its unbox methods or 1; e.g. an
            // InstanceCaller with entries [null, two methods] yields ranges 0 until 1, 1 until 2
            // and 2 until 4.
            for (kparam in argumentInfo.primary) {
                val nextSlots = realSlotCount + (kparam?.size ?: 1)
                add(MathUtils.rangeUntil(realSlotCount, nextSlots))
                realSlotCount = nextSlots
            }
        }.toTypedArray()
    }

    /**
     * True only when some index in the unbox range has more than one unbox method, which makes
     * call rebuild the argument array at a new length instead of mapping it one to one.
     */
    private val hasMultiSlotParams = argumentInfo.tertiary.let { participants ->
        participants.isNotEmpty() && participants.any { pIndex -> (argumentInfo.primary[pIndex]?.size ?: 0) > 1 }
    }

    override val parameterTypes: List<Type>
        get() = caller.parameterTypes

    override fun isMemberCaller(): Boolean {
        return caller is MemberCaller<*>
    }

    override fun call(args: Array<out Any?>): Any? {
        var realArgs = args
        val unboxInline = argumentInfo.tertiary

        val primaryLastParticipantIndex = unboxInline.last

        val kValueUnboxMethods = argumentInfo.primary
        val boxMethod = argumentInfo.secondary


        val firstParameterIndex = unboxInline.first
        // An empty range skips unboxing entirely.
        if (!unboxInline.isEmpty()) {
            if (hasMultiSlotParams) {
                val realArguments = ArrayList<Any?>(args.size)
                for (i in 0 until firstParameterIndex) {
                    realArguments.add(args[i])
                }
                // Each argument in the range expands to one value per unbox method; a null
                // argument yields the default primitive value of each method's return type
                // instead.
                for (kParamIndex in firstParameterIndex..primaryLastParticipantIndex) {
                    val kValueUnboxMethod = kValueUnboxMethods[kParamIndex]
                    val actualArg = args[kParamIndex]
                    if (kValueUnboxMethod != null) {
                        kValueUnboxMethod.forEach { unboxMethod ->
                            val realArg = when {
                                actualArg != null -> unboxMethod.invoke(actualArg)
                                else -> ReflectionDefaults.defaultPrimitiveValue(unboxMethod.returnType)
                            }
                            realArguments.add(realArg)
                        }
                    } else {
                        realArguments.add(actualArg)
                    }
                }
                // Arguments after the range are copied unchanged.
                for (i in primaryLastParticipantIndex + 1..args.size - 1) {
                    realArguments.add(args[i])
                }
                realArgs = realArguments.toTypedArray()
            } else {
                // Same-length path: each argument in the range is replaced by its single unbox
                // result, or by the default primitive value when null.
                realArgs = Array<Any?>(args.size) { i ->
                    if (i in firstParameterIndex..primaryLastParticipantIndex) {
                        val kValueUnboxMethod = kValueUnboxMethods[i]?.single()
                        val actualArg = args[i]

                        if (kValueUnboxMethod != null) {
                            when {
                                actualArg != null -> kValueUnboxMethod.invoke(actualArg)
                                else -> ReflectionDefaults.defaultPrimitiveValue(kValueUnboxMethod.returnType)
                            }
                        } else actualArg
                    } else args[i]

                }
            }
        }

        // COROUTINE_SUSPENDED is returned as is; otherwise the static box-impl wraps the result,
        // and a null from it falls back to the raw result.
        return caller.call(realArgs).let { result ->
            if (result != COROUTINE_SUSPENDED) {
                boxMethod?.invoke(null, result) ?: result
            } else result
        }
    }

    /**
     * Indices past the table continue after the last range, one slot each: with three ranges
     * ending at slot 3, index 5 gives 6..6. With no ranges, the index maps to itself.
     */
    fun getRealSlotsRange(index: Int): IntRange {
        val argumentRanges = argumentRanges

        if (index in argumentRanges.indices) {
            return argumentRanges[index]
        }

        if (argumentRanges.isEmpty()) {
            return index..index
        }

        val extra = index - argumentRanges.size
        val jvm = argumentRanges.last().last + 1
        return (jvm + extra)..(jvm + extra)
    }

    override fun getReturnType(): Type {
        return caller.getReturnType()
    }
}
