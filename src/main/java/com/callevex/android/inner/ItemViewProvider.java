/*
 * Lazily resolves one child view of a task list item, chosen by the index given at construction.
 * Index 0 returns the icon ImageView. Indexes 1 to 3 return the title, number and status-number
 * TextViews. Each call runs a fresh findViewById on the captured item. The casts fail if the
 * layout holds a different view type under that id.
 */
package com.callevex.android.inner;

import kotlin.jvm.functions.Function0;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnedex.android.page.user.ui.task.PiDanTaskRvBaseItem;
import com.brinotia.pieces.R;

public final /* synthetic */ class ItemViewProvider implements Function0 {
    public final /* synthetic */ int index;
    public final /* synthetic */ PiDanTaskRvBaseItem item;

    public /* synthetic */ ItemViewProvider(PiDanTaskRvBaseItem piDanTaskRvBaseItem, int i) {
        this.index = i;
        this.item = piDanTaskRvBaseItem;
    }

    @Override
    public final Object invoke() {
        int i = this.index;
        View view = this.item;
        switch (i) {
            case 0:
                int i2 = PiDanTaskRvBaseItem.$stable;
                return (ImageView) view.findViewById(R.id.task_base_item_ic);
            case 1:
                int i3 = PiDanTaskRvBaseItem.$stable;
                return (TextView) view.findViewById(R.id.task_base_item_title);
            case 2:
                int i4 = PiDanTaskRvBaseItem.$stable;
                return (TextView) view.findViewById(R.id.task_base_item_pidan_num);
            case 3:
                int i5 = PiDanTaskRvBaseItem.$stable;
                return (TextView) view.findViewById(R.id.task_base_item_status_num);
            // The default branch also catches index 4 and every other value, including negatives,
            // so any unknown index resolves to the status button.
            default:
                int i6 = PiDanTaskRvBaseItem.$stable;
                return (TextView) view.findViewById(R.id.task_base_item_status_btn);
        }
    }
}
