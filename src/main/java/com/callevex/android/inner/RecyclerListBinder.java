package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alnedex.android.basics.ui.app.AppCommonActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Attaches a TabAdapter built around this binder to the RecyclerView and exposes the activity
 * through get().
 */
public class RecyclerListBinder implements ActivityProvider {
    public final AppCommonActivity activity;

    public final RecyclerView recyclerView;

    public final Object data;

    public final ArrayList itemList;

   public final LinkedHashMap viewTypeMap;

    public final ArrayList pendingItems;

    public final TabAdapter adapter;

    public RecyclerListBinder(RecyclerView recyclerView, AppCommonActivity activity, RecordViewApi data) {
        this.recyclerView = recyclerView;
        this.activity = activity;
        this.data = data;

        itemList = new ArrayList<Object>();
       // Insertion-ordered map from item class to an Integer view type.
       viewTypeMap = new LinkedHashMap<Class<?>, Integer>();
         pendingItems = new ArrayList<Object>();

        adapter = new TabAdapter(this, 0);
    }

    /**
     * The default only checks the holder; the method is open for a subclass to fill the holder.
     */
    public void bindHolder(ActivityBoundViewHolder holder, Object item) {
        Intrinsics.checkNotNullParameter(holder,"holder");
    }

    public final void setData(List dataList) {
            Intrinsics.checkNotNullParameter(dataList,"dataList");
        // Replaces rather than appends, since earlier pending items are dropped first. Elements
        // are copied in, so later changes to dataList do not show here.
        pendingItems.clear();
        pendingItems.addAll(dataList);

    }

    public final void setupRecycler(LinearLayoutManager layoutManager, RecyclerView.ItemDecoration itemDecoration) {
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.i(itemDecoration);
        recyclerView.setAdapter(adapter);
    }


    @Override
    public final Object get() {
        return this.activity;
    }
}
