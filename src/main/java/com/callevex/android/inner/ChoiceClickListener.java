/*
 * Turns a view click into a choice callback on the host. Index 0 reports choice 1, and any other
 * index reports choice 2.
 */
package com.callevex.android.inner;

import android.view.View;

public final class ChoiceClickListener implements View.OnClickListener {

    public final ChoiceHost host;
    public final int index;

    public ChoiceClickListener(ChoiceHost host, int index) {
        this.index = index;
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        ChoiceCallback callback;
        switch (index) {
            case 0:
                // The callback is read from the host at click time, so a callback set or cleared
                // after construction is honored. A null callback makes the click do nothing.
                callback = host.callback;
                if (callback != null) {
                    callback.onChoice(1);
                }
                break;
            default:
                callback = host.callback;
                if (callback != null) {
                    callback.onChoice(2);
                }
        }

    }
}
