/*
 * Lets either action be submitted through one Callable type. call casts target without checking,
 * so target must match kind.
 */
package com.callevex.android.inner;

import java.util.concurrent.Callable;

/**
 * Kind 0 updates the animation of a {@link ScaledAnimation}; any other kind runs a {@link Runnable}.
 */
public final class CallableTask implements Callable {

   public CallableTask(final Object target,final int kind) {
        super();
        this.kind = kind;
        this.target = target;
    }

@Override
 public final Object call()
  {
      switch (kind) {
        case 0:
        {
            final ScaledAnimation scaled;
            scaled = (ScaledAnimation)target;
             // When disabled the animation gets 0; otherwise it gets value times scale, so value 2
             // with scale 0.5 gives 1.
             scaled.holder.animation.update(scaled.isEnabled() ? (scaled.value * scaled.scale) : 0.0f);
             return Boolean.TRUE;
        }
        default:
        ((Runnable)target).run();
        return null;
    }
   }

   public  final Object target;
   public final int kind;
}
