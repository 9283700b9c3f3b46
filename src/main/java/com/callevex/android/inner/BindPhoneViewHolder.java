/*
 * Holds the activity, the phone and code inputs, the send-code label, the root view, a Handler and
 * a BindPhoneController for one bind-phone screen, all fixed at construction.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alnedex.android.page.user.ui.phone.bind.BindPhoneActivity;

public final class BindPhoneViewHolder {
   public final BindPhoneActivity activity;
   public final EditText codeInput;
   public final BindPhoneController listener;
   public final EditText phoneInput;
   public final View rootView;
   public final TextView sendCodeLabel;
   /**
    * The only mutable field; it stays null until something assigns it.
    */
   public SplitConfig timerJob;
   public final Handler handler;

   public BindPhoneViewHolder(BindPhoneActivity activity, EditText phoneInput, TextView sendCodeLabel,
                              EditText codeInput, View rootView, Handler handler,
                              BindPhoneController listener) {
      // A null handler throws here before any field is assigned; no other argument is checked.
      Intrinsics.checkNotNullParameter(handler, "handler");
      this.activity = activity;
      this.phoneInput = phoneInput;
      this.sendCodeLabel = sendCodeLabel;
      this.codeInput = codeInput;
      this.rootView = rootView;
      this.handler = handler;
      this.listener = listener;
   }
}
