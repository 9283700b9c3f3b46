/*
 * A one-argument callback whose constructor picks one of three variants and stores its inputs in
 * shared untyped fields. Variant 0 takes a BGForceMaterialElement and appends its vertical and
 * horizontal materials as SelectableItem2 entries to two lists. It then fills the displayed list
 * from one of them by comparing two Counters, selects the first entry and refreshes the adapter.
 * Variants 1 and 2 pass their stored values, plus the incoming path string or JSONObject, to
 * onPathResult or onJsonResult and return the result. Each field's meaning depends on the variant,
 * so the casts in invoke must match the constructor used.
 */
package com.callevex.android.inner;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import com.alibaba.fastjson.JSONObject;
import com.alnedex.android.direct.service.bean.BGForceMaterialElement;
import com.alnedex.android.direct.service.bean.BackgroundMaterialElement;
import com.alnedex.android.direct.service.bean.MaterialElement;
import com.selvinor.three.dimen.WorkEditDataPrepareProxy;
import com.selvinor.three.dimen.WorkEditDataPrepareProxy$invokeDownload3dCinema$1;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public final class MaterialLoadLambda implements yn2 {
    /**
     * Set only by the constructors to 0, 1 or 2; any value other than 0 or 1 takes the default
     * branch.
     */
    public final int variant;
    public final Object cutEndPosRef;
    public final Counter counter;
    /**
     * The field roles shift between variants. For example, arg1 holds horizontalItems in variant
     * 0, the HashMap in variant 2 and the String in variant 1.
     */
    public final Object arg3;
    public final Serializable arg1;
    public final Serializable arg2;
    public final Object arg4;

    public MaterialLoadLambda(ArrayList items, Counter counter, Counter otherCounter, ArrayList horizontalItems, ArrayList verticalItems, ItemAdapter itemAdapter) {
        this.variant = 0;
        this.cutEndPosRef = items;
        this.counter = counter;
        this.arg3 = otherCounter;
        this.arg1 = horizontalItems;
        this.arg2 = verticalItems;
        this.arg4 = itemAdapter;
    }

    /**
     * In this variant the map goes to arg1 and the string to arg2, so the order differs from the
     * variant-1 constructor.
     */
    public MaterialLoadLambda(ArrayList arrayList, HashMap hashMap, String str, ValueHolder5 valueHolder5, WorkEditDataPrepareProxy workEditDataPrepareProxy, Counter counter) {
        this.variant = 2;
        this.cutEndPosRef = arrayList;
        this.arg1 = hashMap;
        this.arg2 = str;
        this.arg3 = valueHolder5;
        this.arg4 = workEditDataPrepareProxy;
        this.counter = counter;
    }

    public MaterialLoadLambda(HashMap hashMap, String str, ValueHolder5 valueHolder5, WorkEditDataPrepareProxy workEditDataPrepareProxy, Counter counter, ValueHolder5 valueHolder52) {
        this.variant = 1;
        this.cutEndPosRef = hashMap;
        this.arg1 = str;
        this.arg2 = valueHolder5;
        this.arg3 = workEditDataPrepareProxy;
        this.counter = counter;
        this.arg4 = valueHolder52;
    }

    @Override // com.callevex.android.inner.yn2
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0: {
                ArrayList items = (ArrayList) this.cutEndPosRef;
                Counter otherCounter = (Counter) this.arg3;
                ArrayList horizontalItems = (ArrayList) this.arg1;
                ArrayList verticalItems = (ArrayList) this.arg2;
                ItemAdapter itemAdapter = (ItemAdapter) this.arg4;
                BGForceMaterialElement element = (BGForceMaterialElement) obj;
                Intrinsics.checkNotNullParameter(element, "it");
                // Only items is cleared; horizontalItems and verticalItems are only appended to.
                items.clear();
                Iterator<BackgroundMaterialElement> verticalIterator = element.getVertical().iterator();
                int index = 0;
                while (verticalIterator.hasNext()) {
                    Object next = verticalIterator.next();
                    int nextIndex = index + 1;
                    // The index goes negative only after int overflow; that branch calls oy0.A0()
                    // and then throws a NullPointerException.
                    if (index < 0) {
                        oy0.A0();
                        throw null;
                    }
                    MaterialElement bgMaterial = (BackgroundMaterialElement) next;
                    // Each entry takes the material's value and name.
                    verticalItems.add(new SelectableItem2(bgMaterial.getValue(), bgMaterial.getName()));
                    index = nextIndex;
                }
                Iterator<BackgroundMaterialElement> horizontalIterator = element.getHorizontal().iterator();
                int index2 = 0;
                while (horizontalIterator.hasNext()) {
                    Object next2 = horizontalIterator.next();
                    int nextIndex2 = index2 + 1;
                    if (index2 < 0) {
                        oy0.A0();
                        throw null;
                    }
                    MaterialElement bgMaterial2 = (BackgroundMaterialElement) next2;
                    horizontalItems.add(new SelectableItem2(bgMaterial2.getValue(), bgMaterial2.getName()));
                    index2 = nextIndex2;
                }
                // Horizontal is chosen only when counter is strictly greater. For example, counts
                // of 1920 and 1080 pick horizontal, and equal counts pick vertical.
                if (this.counter.count > otherCounter.count) {
                    items.addAll(horizontalItems);
                } else {
                    items.addAll(verticalItems);
                }
                // On an empty list nothing is selected and selectedPosition keeps its old value,
                // but the adapter is still notified.
                if (items.size() > 0) {
                    itemAdapter.selectedPosition = 0;
                    ((SelectableItem2) items.get(0)).selected = true;
                }
                itemAdapter.notifyDataSetChanged();
                return Unit.INSTANCE;
            }
            case 1: {
                HashMap hashMap = (HashMap) this.cutEndPosRef;
                String str = (String) this.arg1;
                ValueHolder5 valueHolder5 = (ValueHolder5) this.arg2;
                WorkEditDataPrepareProxy proxy = (WorkEditDataPrepareProxy) this.arg3;
                ValueHolder5 valueHolder52 = (ValueHolder5) this.arg4;
                String path = (String) obj;
                // The incoming argument must be a String path; it is forwarded with all six stored
                // values.
                return WorkEditDataPrepareProxy$invokeDownload3dCinema$1.onPathResult(hashMap, str, valueHolder5, proxy, this.counter, valueHolder52, path);
            }
            default:
                // The incoming argument must be a fastjson JSONObject, or this cast fails.
                return WorkEditDataPrepareProxy$invokeDownload3dCinema$1.onJsonResult((ArrayList) this.cutEndPosRef, (HashMap) this.arg1,
                        (String) this.arg2, (ValueHolder5) this.arg3, (WorkEditDataPrepareProxy) this.arg4, this.counter, (JSONObject) obj);
        }
    }
}
