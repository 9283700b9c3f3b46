/*
 * Handles callbacks from the AI skit text screen through one two-argument invoker whose branch is
 * fixed by the index given at construction. Branches 0, 2 and 3 report a failure as a toast, and
 * the last two also hide the loading dialog. Branch 1 checks returned sensitive words against the
 * screen's paragraphs, and every other index toggles a role on one paragraph. All branches read or
 * change state held by the activity, such as its paragraphs, text adapter and role popup, and each
 * returns Unit.
 */
package com.callevex.android.inner;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alnedex.android.page.stage.ui.create.skit.AISkitTextActivity;
import com.brinotia.pieces.R;

import java.util.ArrayList;
import java.util.Iterator;

public final class AISkitTextCallback2 implements TwoArgInvoker {
    /**
     * Selects the branch in invoke; any value other than 0 to 3 takes the role-toggle branch.
     */
    public final int index;
    public final AISkitTextActivity activity;

    public AISkitTextCallback2(AISkitTextActivity activity, int groupIndex) {
        this.index = groupIndex;
        this.activity = activity;
    }

    @Override
    public Object invoke(Object message, Object second) {
        int index = this.index;
        Unit unit = Unit.INSTANCE;
        AISkitTextActivity activity2 = this.activity;
        switch (index) {
            case 0: {
                // The first argument is ignored here; only the message is formatted into the
                // split-failure text, which is shown as a short toast.
                String messages = (String) second;
                Intrinsics.checkNotNullParameter(messages, "message");
                ToastHelperKt toastHelper = ToastHandlerCompanion.Companion;
                String text = activity2.getString(R.string.ai_skit_split_failed_format, messages);
                Intrinsics.checkNotNullExpressionValue(text, "getString(...)");
                toastHelper.getClass();
                ToastHelperKt.showShortToast(activity2, text);
                return unit;
            }
            case 1: {
                String messages = (String) second;
                Intrinsics.checkNotNullParameter(messages, "message");
                AISkitTextActivity.LOGGER.info("sensitive words exist: {}", messages);
                // Any failure in parsing or matching is swallowed, such as a malformed array or an
                // element that is not an object, so no warning appears.
                try {
                    ArrayList array = new ArrayList();
                    JSONArray jsonArray = JSON.parseArray(messages);
                    Iterator iterator = jsonArray.iterator();
                    // Keywords are read by position, so i follows the iterator; for
                    // [{"keyword":"a"},{"keyword":"b"}] the list becomes [a, b].
                    int i = 0;
                    while (iterator.hasNext()) {
                        iterator.next();
                        String keyword = jsonArray.getJSONObject(i).getString("keyword");
                        array.add(keyword);
                        i++;
                    }
                    ArrayList items = array;
                    // Set when any keyword occurs in any paragraph's text; the scan goes on after
                    // the first hit.
                    boolean hasMatch = false;
                    Iterator keywordIterator = items.iterator();
                    while (keywordIterator.hasNext()) {
                        String keyword2 = (String) keywordIterator.next();
                        Iterator spanIterator = activity2.paragraphs.iterator();
                        while (spanIterator.hasNext()) {
                            String text2 = ((LabeledText) spanIterator.next()).text;
                            if (StringUtils2.contains(text2, keyword2, false)) {
                                hasMatch = true;
                            }
                        }
                    }
                    // Only on a match is the adapter's list replaced by all parsed keywords and
                    // the warning shown; with no match the adapter keeps its old contents.
                    if (hasMatch) {
                        SkitTextAdapter adapter = activity2.getTextAdapter();
                        ArrayList dest = adapter.viewCache;
                        dest.clear();
                        dest.addAll(items);
                        adapter.notifyDataSetChanged();
                        String msg = activity2.getString(R.string.ai_skit_sensitive_word_found);
                        Intrinsics.checkNotNullExpressionValue(msg, "getString(...)");
                        activity2.showWarning(msg);
                    }
                } catch (Exception ignored) {
                }
                return unit;
            }
            case 2: {
                String messages = (String) second;
                Intrinsics.checkNotNullParameter(messages, "message");
                LoadingDialogUtil.hideLoadingDialog();
                ToastHelperKt toastHelper2 = ToastHandlerCompanion.Companion;
                String text3 = activity2.getString(R.string.ai_skit_role_recognition_failed_format, messages);
                Intrinsics.checkNotNullExpressionValue(text3, "getString(...)");
                toastHelper2.getClass();
                ToastHelperKt.showLongToast(activity2, text3);
                return unit;
            }
            case 3: {
                // Unlike the other failure branches, this one needs the first argument as an
                // Integer code, and both the code and the message go into the text.
                int code = (Integer) message;
                String messages = (String) second;
                Intrinsics.checkNotNullParameter(messages, "message");
                LoadingDialogUtil.hideLoadingDialog();
                ToastHelperKt toastHelper3 = ToastHandlerCompanion.Companion;
                String text2 = activity2.getString(R.string.ai_skit_task_submit_failed_format, code, messages);
                Intrinsics.checkNotNullExpressionValue(text2, "getString(...)");
                toastHelper3.getClass();
                ToastHelperKt.showLongToast(activity2, text2);
                return unit;
            }
            default: {
                ArrayList spanSpans = activity2.paragraphs;
                // Here the first argument is the role and the second is the paragraph index; an
                // index outside paragraphs makes get throw.
                RoleInfo item = (RoleInfo) message;
                int selectedIndex = ((Integer) second).intValue();
                Intrinsics.checkNotNullParameter(item, "item");
                AISkitTextActivity.LOGGER.info("===========>" + selectedIndex + "," + item.selected);
                // A selected role is appended, so selecting it twice adds it twice; deselecting
                // removes every span with the same roleId.
                if (item.selected) {
                    ((LabeledText) spanSpans.get(selectedIndex)).spans.add(item);
                } else {
                    ArrayList spanSpans2 = ((LabeledText) spanSpans.get(selectedIndex)).spans;
                    Iterator it = spanSpans2.iterator();
                    // Removal goes through the iterator so the list can shrink during the scan
                    // without a ConcurrentModificationException.
                    while (it.hasNext()) {
                        if (((RoleInfo) it.next()).roleId == item.roleId) {
                            it.remove();
                        }
                    }
                }
                activity2.getTextAdapter().notifyDataSetChanged();
                // The list is refreshed either way, but the popup is closed only if it exists and
                // is showing.
                PopupWindow popupWindow = activity2.rolePopup;
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    return unit;
                }
                return unit;
            }
        }
    }
}
