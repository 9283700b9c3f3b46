/*
 * Holds the talk list's data and the views that show it: ExportOptions items in a DataStateHolder,
 * an optional adapter, and weak references to an activity and a container view. addData appends an
 * item, refreshes the adapter and posts a runnable to the container's scroll view. insertData adds
 * a placeholder item at an index after two guard checks. Both methods log through slf4j, and
 * neither needs the adapter or container to be present.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brinotia.pieces.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class TalkListController {
    public static final TalkListCompanion Companion = new TalkListCompanion();
    public static final Logger LOG = LoggerFactory.getLogger(TalkListController.class);
    /**
     * Weak references, so either the activity or the container may have been cleared by the time
     * they are read.
     */
    public final WeakReference activityRef;
    public TabAdapter adapter;
    /**
     * The scroll view is looked up in the container once and then reused.
     */
    public View cachedView;
    public final WeakReference containerRef;
    public final DataStateHolder dataState;
    public ProxyHolder proxy;
    public RecyclerView recyclerView;

    public TalkListController(WeakReference activityRef, WeakReference containerRef) {
        this.activityRef = activityRef;
        this.containerRef = containerRef;
        this.dataState = new DataStateHolder(new ArrayList());
    }

    /**
     * Default-argument bridge: bit 16 of mask replaces recordPath with an empty string, and the
     * other arguments are used as passed. originalText starts out equal to text.
     */
    public static void addData$default(TalkListController controller, String text, int type, String icon, int location, String recordPath, int mask) {
        if ((mask & 16) != 0) {
            recordPath = "";
        }
        controller.getClass();
        Intrinsics.checkNotNullParameter(text, "text");
        Intrinsics.checkNotNullParameter(icon, "icon");
        ExportOptions item = new ExportOptions();
        item.text = text;
        item.type = type;
        item.icon = icon;
        item.location = location;
        item.recordPath = recordPath;
        item.originalText = text;
        DataStateHolder dataStateHolder = controller.dataState;
        int size = dataStateHolder.items.size();
        TabAdapter currentAdapter = controller.adapter;
        MiscUtils.logInfo(TextBinder.buildMessage("addData text:", text, " mTalkDataList.data size:", size, " mAdapter:").append(currentAdapter).append(" location:")
                .append(location).append(" recordPath:"), recordPath, LOG);
        // The item is added after logging, so the logged size is the count before the add.
        dataStateHolder.items.add(item);
        androidx.recyclerview.widget.RecyclerView.Adapter listAdapter = controller.adapter;
        // Without an adapter the list still grows; only the refresh is skipped.
        if (listAdapter != null) {
            listAdapter.notifyDataSetChanged();
        }
        View view = (View) controller.containerRef.get();
        if (view != null) {
            View scrollView = controller.cachedView;
            if (scrollView == null) {
                scrollView = view.findViewById(R.id.talk_sv);
                controller.cachedView = scrollView;
            }
            if (scrollView != null) {
                // The runnable is posted to the scroll view rather than run at once.
                scrollView.post(new ViewRunnable(scrollView, 2));
            }
        }
    }

    public final void insertData(int type, int location, int index, String icon) {
        Intrinsics.checkNotNullParameter(icon, "icon");
        DataStateHolder dataStateHolder = this.dataState;
        List list = dataStateHolder.items;
        // When the list holds exactly two items and both trimmed texts equal the long-click hint
        // string, the insert is refused with a toast.
        if (list.size() == 2) {
            ExportOptions first = (ExportOptions) list.get(0);
            ExportOptions second = (ExportOptions) list.get(1);
            ResourceHelper.Companion.getClass();
            String placeholder = ResourceUtils2.getString2(R.string.talk_item_long_click_desc);
            if (placeholder.equals(StringUtils2.trimText(first.text).toString()) && placeholder.equals(StringUtils2.trimText(second.text).toString())) {
                ToastHelperKt toastHelperKt = ToastHandlerCompanion.Companion;
                Context context = AppContextProvider.get();
                toastHelperKt.getClass();
                ToastHelperKt.showLongToast(context, "插入无效");
                return;
            }
        }
        // An index equal to the size appends, while a larger index is refused with a toast before
        // List.add is reached.
        if (index > list.size()) {
            ToastHelperKt toastHelperKt2 = ToastHandlerCompanion.Companion;
            Context context2 = AppContextProvider.get();
            toastHelperKt2.getClass();
            ToastHelperKt.showLongToast(context2, "插入异常");
            return;
        }
        // The inserted item takes its text from the insert-text string and has an empty recordPath
        // and originalText, unlike addData, which copies the text into originalText.
        ExportOptions item = new ExportOptions();
        ResourceHelper.Companion.getClass();
        item.text = ResourceUtils2.getString2(R.string.ai_talk_insert_text);
        item.type = type;
        item.icon = icon;
        item.location = location;
        item.recordPath = "";
        item.originalText = "";
        int size = list.size();
        TabAdapter currentAdapter = this.adapter;
        LogUtils.logInfo(new StringBuilder("insertData mTalkDataList.data size:").append(size).append(" mAdapter:").append(currentAdapter)
                .append(" location:"), location, LOG);
        list.add(index, item);
        androidx.recyclerview.widget.RecyclerView.Adapter listAdapter = this.adapter;
        if (listAdapter != null) {
            listAdapter.notifyDataSetChanged();
        }
    }
}
