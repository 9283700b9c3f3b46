package com.callevex.android.inner;

/**
 * Callback that receives a {@link PlaybackControl}.
 */
public interface ControlsCallback {
   /**
    * This is the single abstract method, so implementations can be written as lambdas.
    */
   void onUpdate( PlaybackControl controller );
}
