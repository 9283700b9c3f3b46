/*
 * One TextWatcher class serves several screens, and kind picks both the target's type and the
 * reaction. Kinds 0 and 1 store the search keyword on a search popup fragment after each edit and
 * switch its view state. Kind 2 updates an AI skit text screen's action button, icon and character
 * counters as the text changes. Kind 3 toggles a view's visibility and caches the text, and any
 * other kind copies the final text into an InputTextHolder. The target is cast on every call, so a
 * kind paired with the wrong object type throws ClassCastException.
 */
package com.callevex.android.inner;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnedex.android.page.stage.ui.create.skit.AISkitTextActivity;
import com.brinotia.pieces.R;

import kotlin.jvm.internal.Intrinsics;

public final class ObservingTextWatcher implements TextWatcher {
   public final int kind;
   public final Object target;


   public ObservingTextWatcher(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
      int kind = this.kind;
   }

   @Override
   public final void afterTextChanged(Editable editable) {
      int kind = this.kind;
      Object target = this.target;
      switch(kind) {
      case 0: {
         SearchPopupFragment2 fragment = (SearchPopupFragment2)target;
         fragment.keyword = String.valueOf(editable);
         String keyword = fragment.keyword;
         // An empty keyword selects view state 5 and any other text selects state 4.
         // String.valueOf turns a null editable into the text "null", which counts as non-empty.
         if(Intrinsics.areEqual(keyword, "")) {
            LoadStatus status = LoadStatus.NotStarted;
            fragment.setViewState(5);
         } else {
            LoadStatus status = LoadStatus.NotStarted;
            fragment.setViewState(4);
         }
         return;
      }
      case 1: {
         SearchPopupFragment fragment = (SearchPopupFragment)target;
         fragment.keyword = String.valueOf(editable);
         String keyword = fragment.keyword;
         if(Intrinsics.areEqual(keyword, "")) {
            LoadStatus status = LoadStatus.NotStarted;
            fragment.updateViewState(5);
         } else {
            LoadStatus status = LoadStatus.NotStarted;
            fragment.updateViewState(4);
         }
         return;
      }
      // Kinds 2 and 3 react only in onTextChanged, so they do nothing here.
      case 2:
      case 3:
         break;
      default: {
         InputTextHolder holder = (InputTextHolder)target;
         String text = "";
         // A null editable, or a null toString result, leaves the holder's text as the empty
         // string rather than null.
         if(editable != null) {
            String value = editable.toString();
            if(value != null) {
               text = value;
            }
         }

         holder.text = text;
      }
      }
   }

   @Override
   public final void onTextChanged(CharSequence sequence, int start, int before, int count) {
      switch(this.kind) {
      case 0:
      case 1:
         return;
      case 2: {
         AISkitTextActivity activity = (AISkitTextActivity)this.target;
         AISkitTextActivity.LOG.info(" count:" + count + " text:" + sequence);
         // A null sequence counts as length 0. Any length above zero enables the action layout and
         // button and picks the active icon.
         int length;
         if(sequence != null) {
            length = sequence.length();
         } else {
            length = 0;
         }

         ((RelativeLayout)activity.getBinding().actionLayout).setEnabled(length > 0);
         activity.getBinding().actionButton.setEnabled(length > 0);
         int iconRes;
         if(length > 0) {
            iconRes = R.drawable.skit_ic_egg;
         } else {
            iconRes = R.mipmap.ai_skit_text_pegg;
         }

         activity.getBinding().actionIcon.setImageResource(iconRes);
         // Input longer than 3000 characters only shows a hint
         if(length > 3000) {
            String message = activity.getString(R.string.ai_skit_text_too_long);
            ToastHelperCompanion.showLongToast(activity, message);
            // Breaking here skips the page-tag storage and the counter updates, so the counters
            // keep their previous values.
            break;
         }

         // Only the TAG_MOIVE_PAGE tag copies the text into the activity's inputText.
         if(Intrinsics.areEqual(activity.pageTag, "TAG_MOIVE_PAGE")) {
            activity.inputText = String.valueOf(sequence);
         } else if(Intrinsics.areEqual(activity.pageTag, "TAG_AD_PAGE")) {
            String.valueOf(sequence);
         }

         // Visibility 8 is View.GONE and 0 is View.VISIBLE. Empty text hides the count layout and
         // formats the page count with (0, 10). Otherwise the count text is formatted with
         // (length, 3000) and the page count with (1, 10).
         if(length == 0) {
            ((RelativeLayout)activity.getBinding().countLayout).setVisibility(8);
            activity.getBinding().pageCountText.setText(activity.getString(R.string.ai_skit_text_count_format, 0, 10));
         } else {
            ((RelativeLayout)activity.getBinding().countLayout).setVisibility(0);
            ((TextView)activity.getBinding().countText).setText(activity.getString(R.string.ai_skit_text_count_format, length, 3000));
            activity.getBinding().pageCountText.setText(activity.getString(R.string.ai_skit_text_count_format, 1, 10));
         }
         break;
      }
      case 3: {
         View view = (View)this.target;
         boolean hasText;
         if(sequence != null && sequence.length() > 0) {
            hasText = true;
         } else {
            hasText = false;
         }

         // A null sequence hides the view but stores the text "null" in InputCache.lastText.
         String text = String.valueOf(sequence);
         InputCache.lastText = text;
         if(hasText) {
            view.setVisibility(0);
         } else {
            view.setVisibility(8);
         }
         return;
      }
      default:
         return;
      }
   }
}
