/*
 * Computes, on each invoke, a Java reflection Type for one parameter of a callable. Index 0
 * returns the type of the callable's own descriptor. Any other index first checks for an inherited
 * receiver. If there is none, it reads the type at callable.position from the owner's caller,
 * using the caller's slice or group layout when it has one.
 */
package com.callevex.android.inner

import java.lang.reflect.Type

class JavaTypeProvider(
  private val callable: MethodCallerOwner,
  private val index: Int,
) : BooleanProvider {
  @Suppress("UNCHECKED_CAST")
  override fun invoke(): Any? {
    return when (index) {
      0 -> ReflectUtil.descriptorType(callable.descriptor());
      else -> {
        val descriptor = callable.descriptor()
        val position = callable.position
        val owner = callable.owner
        when {
          // A receiver of an owner whose kind is 2 resolves to the Java class of its containing
          // declaration. It fails with ReflectionError when no class is found.
          descriptor is ReceiverDescriptor && ReflectUtil.instanceReceiverOf(owner.callableDescriptor()) == descriptor && owner.callableDescriptor().getKind() == 2 -> {
            val declaration = owner.callableDescriptor().containingDeclaration()
            ReflectUtil.toJavaClass(declaration as ClassDescriptor)
              ?: throw ReflectionError("Cannot determine receiver Java type of inherited declaration: $descriptor")
          }
          else -> {
            val caller = owner.caller()
            when (caller) {
              is SlicingCaller -> {
                // Bound callers skip the leading slice, and offset is one past the end of slice 0.
                // For example, slice 0 = 0..0 and slice(position + 1) = 1..2 give offset 1 and
                // delegate types 0..1.
                val collection = if (owner.isBound()) {
                  val range = caller.parameterSlice(position + 1)
                  val offset = caller.parameterSlice(0).last + 1
                  caller.delegate.parameterTypes().slice(IndexProgression(range.first - offset, range.last - offset, 1))
                } else {
                  val slice = caller.parameterSlice(position)
                  caller.delegate.parameterTypes().slice(slice)
                }
                val types = (collection as Collection<Type>).toTypedArray().copyOf()
                val size = types.size
                // An empty result throws, a single type is returned alone, and two or more are
                // wrapped in a TypeArray.
                when (size) {
                  0 -> throw ReflectionError("Expected at least 1 type for compound type", 0)
                  1 -> ArrayHelpers.single(types)
                  else -> TypeArray(types)
                }
              }
              is GroupedCaller -> {
                val types = (caller.parameterGroups[position] as Collection<Class<*>>).toTypedArray().copyOf()
                val size = types.size
                when (size) {
                  0 -> throw ReflectionError("Expected at least 1 type for compound type", 0)
                  1 -> ArrayHelpers.single(types)
                  else -> TypeArray(types)
                }
              }
              else -> caller.parameterTypes()[position]
            }
          }
        }
      }
    }
  }
}
