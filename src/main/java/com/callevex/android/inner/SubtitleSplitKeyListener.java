/*
 * Handles delete and enter presses in a subtitle segment's EditText. Delete at the very start of
 * any segment but the first asks the holder's callback to merge it with the previous one. Enter
 * with the cursor inside the text splits the segment in two in the adapter's list. index is the
 * segment's position in that list and item its text object, both fixed when the listener is made.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
import android.view.KeyEvent;
import android.view.View;

import com.alnedex.android.page.stage.ui.create.skit.AISkitTextActivity;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;

public final class SubtitleSplitKeyListener implements View.OnKeyListener {

    public final AiSkitTextViewHolder holder;  // 持有者
    public final int index;                   // 索引
    public final LabeledText item;             // 文本段的对象

    // 构造函数，用于初始化成员变量
    public SubtitleSplitKeyListener(AiSkitTextViewHolder holder, int index, LabeledText item) {
        this.holder = holder;  // 初始化持有者
        this.index = index;    // 初始化索引
        this.item = item;      // 初始化文本段的对象
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        // The cursor position is read once and used by both the merge and the split checks.
        int start = this.holder.editText.getSelectionStart(); // 获取当前编辑文本的选择起始位置
        // Segment 0 has nothing before it, so delete at its start never merges.
        if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
            // 如果是删除键，并且当前编辑文本的起始位置为0，则尝试进行合并操作
            if (start == 0 && index != 0) {
                RoleCallback callback = this.holder.callback; // 获取回调
                if (callback != null) {
                    callback.mergeWithPrevious(this.index); // 调用回调方法进行合并
                }
                else {
                    // A callback that was never assigned raises
                    // UninitializedPropertyAccessException naming callback.
                    Intrinsics.throwUninitializedPropertyAccessException("callback");
                    throw null;
                }
            }
        }
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {

            // The cursor must be past the first character and within item's text; at position 0
            // there is nothing to split off.
            if (start != 0 && start <= item.text.length()) {

                RoleCallback callback = this.holder.callback; // 获取回调

                if (callback != null) {

                    // 获取事件的来源适配器，做拆分操作

                    SkitTextAdapter adapter = (SkitTextAdapter) callback.owner;

                    Logger logger = adapter.logger;
                    try {
                        List list = adapter.dataList;

                        // Skips the split when index is past the end of the list.
                        if (list.size() > index) {
                            // The segment is removed, then the tail and the head are both inserted
                            // at index, so the head lands at index and the tail at index + 1.
                            // Splitting "hello" at 2 gives "he" then "llo".
                            LabeledText textSegment = (LabeledText) list.remove(index);
                            String before = textSegment.text.substring(0, start);
                            String after = textSegment.text.substring(start);
                            list.add(index, new LabeledText(after, new ArrayList(), true));
                            list.add(index, new LabeledText(before, new ArrayList(), false));
                            adapter.notifyItemInserted(index);
                            adapter.notifyDataSetChanged();
                            // After the adapter is notified, the activity refreshes its text list.
                            AISkitTextActivity srcA = adapter.listener.activity;
                            SkitTextCompanion companion = AISkitTextActivity.Companion;
                            srcA.refreshTextList();
                            logger.info("拆分：{}-{}", index, start);
                        }
                    }
                    catch (Exception e) {
                        logger.info("拆分出错：{}", e.getMessage());
                    }
                }
                else {
                    Intrinsics.throwUninitializedPropertyAccessException("callback");
                    throw null;
                }

            }


        }
        // Returning false leaves the key event unconsumed, so the EditText still applies its own
        // handling.
        return false;
    }
}
