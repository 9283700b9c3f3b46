/*
 * Reacts to spinner selections by un-hiding the host drop-down list's selection; when nothing is
 * selected, no action is taken.
 */
package com.callevex.android.inner;

import android.view.View;
import android.widget.AdapterView;

public final class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {
    public final SpinnerHost hostRef;

    public SpinnerSelectionListener(SpinnerHost hostRef) {
        this.hostRef = hostRef;
    }

    @Override
    public void onItemSelected(android.widget.AdapterView<?> adapterView, View view, int i, long j) {
    
                // Position -1 means no valid item, and dropDownList may be null, so both
                // conditions are checked before the call.
                if (i != -1 && hostRef.dropDownList != null) {
                    hostRef.dropDownList.setListSelectionHidden(false);
                }
            
    }

    @Override
    public void onNothingSelected(android.widget.AdapterView<?> adapterView) {
        // No action required when nothing is selected
    }
}
