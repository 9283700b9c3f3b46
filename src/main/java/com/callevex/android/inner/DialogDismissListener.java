/*
 * Forwards a dialog's dismiss event to the owning DialogFragment, passing the fragment's own
 * mDialog instead of the received interface, and does nothing while mDialog is null.
 */
package com.callevex.android.inner;

import android.app.Dialog;
import android.content.DialogInterface;
import androidx.fragment.app.DialogFragment;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final DialogFragment dialog;

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        DialogFragment owner = this.dialog;
        Dialog dialog2 = owner.mDialog;
        if (dialog2 != null) {
            owner.onDismiss(owner.mDialog);
        }
    }

    public DialogDismissListener(DialogFragment dialog2) {
        dialog = dialog2;
    }
}
