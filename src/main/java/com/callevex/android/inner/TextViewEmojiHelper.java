/*
 * Keeps one TextView's transformation method and input filters in step with an enabled flag. While
 * enabled, the transformation is wrapped in a WrappingTransformation and this helper's
 * TextViewInputFilter is appended. While disabled, the wrapper is removed, along with every
 * TextViewInputFilter. setEnabled updates both; onEnabledChanged only rewraps when enabled.
 */
package com.callevex.android.inner;

import android.text.InputFilter;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.util.SparseArray;
import android.widget.TextView;

public final class TextViewEmojiHelper extends AnimationRunner {
  public final TextView textView;

  public boolean enabled;
  public final TextViewInputFilter filter;

  public TextViewEmojiHelper(TextView textView) {
    this.textView = textView;
    // The flag starts true, but nothing is installed on the view until setEnabled or
    // updateTransformation runs.
    enabled = true;
    filter = new TextViewInputFilter(textView);
  }

  @Override
  public final boolean isEnabled() {
    return enabled;
  }

  @Override
  public final void setEnabled(final boolean enabled) {
      this.enabled = enabled;
      // change observable status
      updateTransformation();

      // update filters
      textView.setFilters(filterInputs(textView.getFilters()));
  }

  /**
   * Wraps the current transformation method while enabled and unwraps it while disabled.
   */
  public final void updateTransformation() {
    final TransformationMethod old = textView.getTransformationMethod();
    // do some math to identify final state
      TransformationMethod wrapper;
      if (enabled) {
          // An existing wrapper is not wrapped a second time, and a PasswordTransformationMethod
          // is left unwrapped.
          if (!(old instanceof WrappingTransformation) && !(old instanceof PasswordTransformationMethod)) {
              wrapper = new WrappingTransformation(old);
          } else {
              wrapper = old; // already valid
          }
      } else {
          if (old instanceof WrappingTransformation) {
              // Unwrapping restores the transformation that was held when wrapping happened.
              wrapper = ((WrappingTransformation) old).original; // get the real transformation out
          } else {
              wrapper = old; // already valid
          }
      }

    textView.setTransformationMethod(wrapper);
  }

  @Override
  public final void onEnabledChanged(boolean enabled) {
      // Disabling changes nothing here; only enabling rewraps.
      if (enabled) {
          updateTransformation();
      }
  }

  @Override
  public final InputFilter[] filterInputs(InputFilter[] filters) {
      if (enabled) {
          final int length = filters.length;
          for (int i = 0; i < length; i++) {
              InputFilter filter = filters[i];
              // The match is by identity with this helper's own filter, so a TextViewInputFilter
              // from another instance counts as absent.
              if (filter == this.filter) {
                  // already installed, return
                  return filters;
              }
          }
          // For example, two filters without this one become an array of three, with this filter
          // last.
          final InputFilter[] newArray = new InputFilter[filters.length + 1];
          System.arraycopy(filters, 0, newArray, 0, length);
          newArray[length] = filter;
          return newArray;
      }

      // if we are disabled make sure we are not in the filters
      SparseArray<InputFilter> toRemove = new SparseArray<>(1);
      for (int i = 0; i < filters.length; i++) {
          InputFilter filter = filters[i];
          // Removal is by type, so every TextViewInputFilter goes, not only this helper's.
          if (filter instanceof TextViewInputFilter) {
              toRemove.put(i, filter);
          }
      }

      if (toRemove.size() == 0) { // no emoji filters, return
          return filters;
      }

      final int originalLength = filters.length;
      // For example, [a, f, b] with f at index 1 marks {1}, and the result is [a, b].
      InputFilter[] newArray = new InputFilter[filters.length - toRemove.size()];

      for (int oi = 0, ni = 0; oi < originalLength; oi++) {
          // A negative indexOfKey means this index was not marked, so the filter is kept in its
          // original order.
          if (toRemove.indexOfKey(oi) < 0) { // not in the "to remove" list: add
              newArray[ni] = filters[oi];
              ni++;
          }
      }


    return newArray;
  }
}
