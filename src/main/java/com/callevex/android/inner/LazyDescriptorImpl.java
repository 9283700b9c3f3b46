/*
 * Adds a lazily computed descriptor to a LazyCallableDescriptor: the value comes from a
 * DescriptorInitializer on first use, and getDescriptor unwraps it.
 */
package com.callevex.android.inner;

import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
/**
 * A {@link LazyCallableDescriptor} whose {@link #getDescriptor()} value is created lazily in publication mode.
 */
public final class LazyDescriptorImpl extends LazyCallableDescriptor implements DescriptorMarker {

   public final Object lazyValue = LazyKt.lazy( LazyMode.PUBLICATION, new DescriptorInitializer( this, 22 ) );

   public LazyDescriptorImpl( DeclarationContainer container, CallableDescriptor descriptor ) {
      super( container, descriptor );
      Intrinsics.checkNotNullParameter( descriptor, "descriptor" );
   }

   @Override
   public ClassDescriptor getDescriptor() {
      // The lazy holder is cast to ValueHolder4 and its value to PropertyGetterAccessor, so any
      // other result type throws ClassCastException.
      return ( (PropertyGetterAccessor) ( (ValueHolder4) this.lazyValue ).getValue() );
   }

}
