/*
 * Groups a reference source, a callback registry, a private lock object, and a list of weak
 * references backed by an initial 16-slot array. The released flag starts false.
 */
package com.callevex.android.inner;

import java.lang.ref.WeakReference;

public final class WeakReferenceCache
{
  public final ReferenceSource source;
  public final CallbackRegistry callbacks;
  public final Object lock;
  public final ObjectArrayList refs;
  public boolean released;
  
  public WeakReferenceCache(ReferenceSource source, CallbackRegistry callback)
  {
    this.source = source;
    callbacks = callback;
    lock = new Object();
    
    WeakReference[] placeholder = new WeakReference[16];
    refs = new ObjectArrayList(placeholder);
  }
}
