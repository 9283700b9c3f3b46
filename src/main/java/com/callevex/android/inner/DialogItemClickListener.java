/*
 * Forwards a list item click to the dialog's click listener, passing the clicked position as the
 * item index. It then dismisses the dialog unless params.keepOpen is set.
 */
package com.callevex.android.inner;

import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;

public final class DialogItemClickListener implements AdapterView.OnItemClickListener {

    public final DialogParams builder;
    public final DialogController dialogHolder;

    public DialogItemClickListener(DialogParams params, DialogController controller) {
        builder = params;
        dialogHolder = controller;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int i, long j) {
        DialogParams params = builder;
        DialogInterface.OnClickListener listener = params.onClickListener;
        // If params.onClickListener is null this throws NullPointerException before any dismiss.
        // The listener always runs before dismissal.
        listener.onClick(dialogHolder.dialog, i);
        if (!params.keepOpen) {
            dialogHolder.dialog.dismiss();
        }
    }
}
