/*
 * RecyclerView view holder that draws items of type T. It needs an ActivityProvider set through
 * bindActivityProvider before use; subclasses implement drawData and can react to binding in
 * onActivityProviderBind.
 */
package com.callevex.android.inner;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivityBoundViewHolder<T> extends RecyclerView.ViewHolder {
    public ActivityProvider mActivityProvider;

    public ActivityBoundViewHolder(LayoutInflater layoutInflater, int layoutId) {
        // Inflates with a null parent, so the layout_ attributes of the layout's root are not
        // applied against any parent.
        super(layoutInflater.inflate(layoutId, null));
    }

    public ActivityBoundViewHolder(View view) {
        super(view);
    }

    public ActivityBoundViewHolder(View view, int flags) {
        super(view);
    }

    public final ActivityProvider getMActivityProvider() {
        ActivityProvider activityProvider = mActivityProvider;
        if (activityProvider != null) {
            return activityProvider;
        }
        // Throws instead of returning null, so a holder used before bindActivityProvider fails at
        // this point.
        throw new IllegalStateException("mActivityProvider has not been initialized");
    }

    public final ActivityBoundViewHolder<T> bindActivityProvider(ActivityProvider activityProvider) {
        setMActivityProvider(activityProvider);
        onActivityProviderBind();
        return this;
    }

    public final void setMActivityProvider(ActivityProvider activityProvider) {
        this.mActivityProvider = activityProvider;
    }

    public void onActivityProviderBind() {
    }

    public abstract void drawData(T data);

    public void drawDataWithIndex(T data, int index) {
        this.drawData(data);
    }
}
