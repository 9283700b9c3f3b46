/*
 * Footer row for a paged list: the constructor inflates layout_load_more_tip once, and showState
 * records the new load state and rewrites the tip text for some states.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.brinotia.pieces.R;

/**
 * 加载更多提示
 */
public final class LoadMoreViewHolder {
    public LoadState dataState = LoadState.INIT;
    //加载更多提示语
    public final ActivityBoundViewHolder<Object> tipHolder;
    /**
     * A bare Object, equal only to itself under Object.equals.
     */
    public final Object loadMoreItem = new Object();

    public LoadMoreViewHolder(Activity context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        Intrinsics.checkNotNull(inflater);
        // The tip row binds no data: showState sets its text.
        this.tipHolder = new ActivityBoundViewHolder<Object>(inflater, R.layout.layout_load_more_tip) {
            @Override
            public void drawData(Object data) {
            }
        };
    }

    public void showState(LoadState dataState) {
        // The state is stored before the switch, so it changes even when the text does not.
        this.dataState = dataState;

        // 按枚举序号选择提示语，其余状态不更新
        switch (dataState.ordinal()) {
            // Ordinals 1 to 3 show the loading text, 6 the failure text and 4 the no-more text; 0,
            // 5 and any higher ordinal keep the text already set, so ordinal 5 after ordinal 6
            // still shows the failure text.
            case 1:
            case 2:
            case 3:
                TextView tipTextView1 = tipHolder.itemView.findViewById(R.id.load_more_tip_text_view);
                // 加载中
                tipTextView1.setText(ResourceHelper.getString(R.string.is_loading));
                break;
            case 6:
                TextView tipTextView2 = tipHolder.itemView.findViewById(R.id.load_more_tip_text_view);
                // 加载失败
                tipTextView2.setText(ResourceHelper.getString(R.string.load_fail));
                break;
            case 4:
                TextView tipTextView3 = tipHolder.itemView.findViewById(R.id.load_more_tip_text_view);
                // 没有更多了
                tipTextView3.setText(ResourceHelper.getString(R.string.no_more));
                break;
            default:
                break;
        }
    }

}
