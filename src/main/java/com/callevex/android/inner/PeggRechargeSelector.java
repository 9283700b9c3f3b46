/*
 * Connects a RecyclerView of RechargeOption items to PeggRechargeActivity. The constructor builds
 * a ChoiceListAdapter with this object as both its Stringifier and its RecordViewApi.
 * onItemSelected forwards a chosen option to the owner and then marks it selected in the adapter,
 * and format turns an option into the string form of its id. Every mode value takes the same steps
 * in all three members.
 */
package com.callevex.android.inner;

import kotlin.collections.MapsKt;
import androidx.recyclerview.widget.RecyclerView;

import com.alnedex.android.page.user.ui.pegg.PeggRechargeActivity;

public final class PeggRechargeSelector implements Stringifier, RecordViewApi {
    public final int mode;
    public final PeggRechargeActivity activity;
    public final PeggRechargeActivity owner;
    public final ChoiceListAdapter adapter;

    public PeggRechargeSelector(PeggRechargeActivity activity, RecyclerView recyclerView, PeggRechargeActivity owner, int mode) {
        this.mode = mode;
        switch (mode) {
            case 1: {
                this.activity = activity;
                this.owner = owner;
                // Border settings for selected and normal items: both widths are 1 dp converted to
                // whole pixels, and each state has its own hex colour.
                MapsKt.mapOf(new KeyValuePair[]{new KeyValuePair("SELECT_BORDER_WIDTH", String.valueOf((int) DensityConverter.dpToPx(activity, 1.0f))), new KeyValuePair("SELECT_BORDER_COLOR", "#7766FF"), new KeyValuePair("NORMAL_BORDER_WIDTH", String.valueOf((int) DensityConverter.dpToPx(activity, 1.0f))), new KeyValuePair("NORMAL_BORDER_COLOR", "#48465C")});
                // Passing this twice hands the adapter both the formatting callback and the
                // selection callback.
                this.adapter = new ChoiceListAdapter(recyclerView, activity, new RechargeItemDiff(), this, this);
                return;
            }
            default: {
                this.activity = activity;
                this.owner = owner;
                MapsKt.mapOf(new KeyValuePair[]{new KeyValuePair("SELECT_BORDER_WIDTH", String.valueOf((int) DensityConverter.dpToPx(activity, 1.0f))), new KeyValuePair("SELECT_BORDER_COLOR", "#7766FF"), new KeyValuePair("NORMAL_BORDER_WIDTH", String.valueOf((int) DensityConverter.dpToPx(activity, 1.0f))), new KeyValuePair("NORMAL_BORDER_COLOR", "#48465C")});
                this.adapter = new ChoiceListAdapter(recyclerView, activity, new RechargeItemDiff(), this, this);
                return;
            }
        }
    }

    @Override
    public final void onItemSelected(Object obj) {
        switch (this.mode) {
            case 0:
                // obj must be a RechargeOption, or the cast throws ClassCastException; the owner
                // is told before the adapter's selection changes.
                RechargeOption option = (RechargeOption) obj;
                this.owner.onOptionSelected(option);
                this.adapter.setSelected(option);
                return;
            default:
                RechargeOption option2 = (RechargeOption) obj;
                this.owner.onOptionSelected(option2);
                this.adapter.setSelected(option2);
                return;
        }
    }

    @Override
    public final String format(Object obj) {
        switch (this.mode) {
            case 0:
                RechargeOption option = (RechargeOption) obj;
                // Only the id forms the text, so options with equal ids give equal strings.
                return String.valueOf(option.id);
            default:
                RechargeOption option2 = (RechargeOption) obj;
                return String.valueOf(option2.id);
        }
    }
}
