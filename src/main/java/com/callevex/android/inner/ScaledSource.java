package com.callevex.android.inner;

/**
 * A {@link Measurer} that delegates to the value currently provided by its {@link Source}.
 */
public final class ScaledSource implements Measurer {
   /**
    * Starts with DefaultSources.EMPTY, so the field is never null until reassigned.
    */
   public Source source = DefaultSources.EMPTY;
   public RoleCallback renderer;

   /**
    * Wraps the given function in a new {@link RoleCallback} and keeps it as the renderer.
    *
    * @param function the function to wrap
    * @return the created callback
    */
   public RoleCallback attach( Function function ) {
      // Each call replaces the previous renderer. function must be a CallbackFunction, or the cast
      // throws.
      RoleCallback r = new RoleCallback( 20, false );
      r.callback = (CallbackFunction) function;
      renderer = r;
      return r;
   }

   @Override
   public float getHeight() {
      // The source is read on every call, so a replaced source takes effect immediately.
      return source.getValue()
                   .getHeight();
   }

   @Override
   public float getValue() {
      return source.getValue()
                   .getValue();
   }
}
