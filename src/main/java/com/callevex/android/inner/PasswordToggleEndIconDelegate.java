/*
 * Drives an end icon that is always visible and toggles password masking for an attached EditText.
 * The icon defaults to an eye drawable unless a non-zero resource id is passed. Clicks go to a
 * dispatching listener, and the toggle state is refreshed both on initialize and whenever a new
 * EditText is set.
 */
package com.callevex.android.inner;

import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brinotia.pieces.R;

public final class PasswordToggleEndIconDelegate extends FadeTarget {
    /**
     * Null until setEditText is called; every method in this class that reads it checks for null
     * first.
     */
    public EditText editText;
    public int iconRes;
    public final DispatchingClickListener clickListener;

    public PasswordToggleEndIconDelegate(AccessibleView accessibleView, int iconResId) {
        super(accessibleView);
        this.iconRes = R.drawable.design_password_eye;
        clickListener = new DispatchingClickListener(this, 28);
        // Zero means no custom icon was given, so the default eye drawable stays in place.
        if (iconResId != 0) {
            this.iconRes = iconResId;
        }
    }

    @Override
    public final void initialize() {
        updateToggleState();
    }

    @Override
    public final int getIconContentDescriptionRes() {
        return R.string.password_toggle_content_description;
    }

    @Override
    public final int getIconRes() {
        return iconRes;
    }

    @Override
    public final View.OnClickListener getOnIconClickListener() {
        return clickListener;
    }

    @Override
    public final boolean isEndIconVisible() {
        return true;
    }

    @Override
    public final boolean isPasswordVisible() {
        TextView textView = this.editText;
        // Counts as visible when no EditText is attached or when its transformation is not a
        // password mask, so a null editText yields true.
        return !(textView != null && textView.getTransformationMethod() instanceof PasswordTransformationMethod);
    }

    @Override
    public final void setEditText(EditText editText) {
        this.editText = editText;
        updateToggleState();
    }

    @Override
    public final void applyPasswordTransformationIfNeeded() {
        TextView textView = this.editText;
        // The input type is compared for exact equality with four listed values; any other input
        // type leaves the transformation unchanged.
        if (textView != null && (textView.getInputType() == 16 || textView.getInputType() == 128 || textView.getInputType() == 144
                || textView.getInputType() == 224)) {
            this.editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }

    @Override
    public final void applyPasswordTransformation() {
        TextView textView = this.editText;
        if (textView != null) {
            textView.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }
}
