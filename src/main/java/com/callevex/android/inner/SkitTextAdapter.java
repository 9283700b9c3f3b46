/*
 * RecyclerView adapter that shows LabeledText items in AiSkitTextViewHolder rows and keeps a
 * running total of their text length. Each new holder shares viewCache, gets a RoleCallback tied
 * to this adapter and triggers a recount of the total. The editable flag is copied into a holder
 * each time it is bound.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alnedex.android.page.stage.ui.create.skit.AISkitTextActivity;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class SkitTextAdapter extends RecyclerView.Adapter {
    public final AISkitTextActivity activity;
    public final List dataList;
    /**
     * Read only at bind time, so a change reaches a row only when that row is next bound.
     */
    public boolean editable;
    /**
     * Holds only the most recently created holder.
     */
    public AiSkitTextViewHolder holder;
    public final Logger logger;
    public final AISkitTextCheckListener listener;
    /**
     * Set once the hint has been shown; nothing here clears it, so the hint appears at most once
     * per adapter.
     */
    public boolean lengthWarned;
    public int totalLength;
    /**
     * Handed to every holder this adapter creates.
     */
    public final ArrayList viewCache;

    public SkitTextAdapter(AISkitTextActivity context, ArrayList dataList, AISkitTextCheckListener listener) {
        Intrinsics.checkNotNullParameter(dataList, "dataList");
        this.activity = context;
        this.dataList = dataList;
        this.listener = listener;
        this.logger = LoggerFactory.getLogger(AISkitTextActivity.class);
        this.viewCache = new ArrayList();
    }

    @Override
    public final int getItemCount() {
        return this.dataList.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        AiSkitTextViewHolder holder = (AiSkitTextViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Items are cast to LabeledText, so dataList must hold only that type.
        LabeledText textData = (LabeledText) this.dataList.get(i);
        holder.showImages = this.editable;
        holder.bind(textData, i);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        AiSkitTextViewHolder aiSkitTextViewHolder = new AiSkitTextViewHolder(this.activity, this.viewCache);
        this.holder = aiSkitTextViewHolder;
        aiSkitTextViewHolder.callback = new RoleCallback(this, 6);
        // The total is recounted each time a holder is created, not when the data changes.
        updateTotalLength();
        AiSkitTextViewHolder aiSkitTextViewHolder2 = this.holder;
        if (aiSkitTextViewHolder2 != null) {
            return aiSkitTextViewHolder2;
        }
        Intrinsics.throwUninitializedPropertyAccessException("sHolder");
        throw null;
    }

    /**
     * Sums the text length of every item. With items of 1800 and 1300 characters the total is
     * 3100, which is above 3000, so the hint shows if it has not been shown before; a total of
     * exactly 3000 does not trigger it.
     */
    public final void updateTotalLength() {
        this.totalLength = 0;
        for (LabeledText labeledText : (List<LabeledText>) this.dataList) {
            this.totalLength = this.totalLength + labeledText.text.length();
        }
        Logger logger = this.logger;
        Integer valueOf = this.totalLength;
        logger.info("==========> 初始化长度：{}", valueOf);
        if (this.totalLength <= 3000 || this.lengthWarned) {
            return;
        }
        this.lengthWarned = true;
        ToastUtils.showHint(this.activity, "不能超过3000字！");
    }
}
