/*
 * Adapts one of two SealedClassSerializer static helpers to Function1, chosen by kind: 0 calls a
 * and any other kind calls b. Each call passes the serializer and the argument cast to
 * ClassSerialDescriptorBuilder.
 */
package com.callevex.android.inner;

import kotlin.jvm.functions.Function1;
import kotlinx.serialization.SealedClassSerializer;
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder;

public final class SealedSerializerFunction implements Function1 {

  public   SealedSerializerFunction(SealedClassSerializer serializerFunction,int kind) {
  	this.kind = kind ;
    this.serializer = serializerFunction;
  }

  @Override
  public final Object invoke(Object o) {
  	switch (kind) {
      case 0:
      return SealedClassSerializer.a(serializer,(ClassSerialDescriptorBuilder) o);
      default:
      return SealedClassSerializer.b(serializer,(ClassSerialDescriptorBuilder) o);
  	}
  }
   public final int kind;
   public final SealedClassSerializer serializer;
}
