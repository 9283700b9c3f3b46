/*
 * List item holder that builds a swipeable row in code and binds ResourceInfo items into it. The
 * view tree comes from a static helper, because the superclass constructor needs the view before
 * any field can be set. Binding renders the item with Compose and wires click handlers for the row
 * surface and the delete icon. It attaches swipe tracking to the shared SplitConfig once per view;
 * later binds only refresh the stored position.
 */
package com.callevex.android.inner;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.compose.ui.platform.ComposeView;

import com.alnedex.android.basics.ui.swipe.SwipeLayout;
import com.alnedex.android.direct.service.bean.ResourceInfo;
import com.brinotia.pieces.R;

import java.util.ArrayList;
import java.util.HashSet;

public final class ResourceInfoViewHolder extends ActivityBoundViewHolder {
    public final ResourceInfoOperator resourceInfoOperator;
    public final SplitConfig swipeItemManager;

    public ResourceInfoViewHolder(LayoutInflater layoutInflater, ResourceInfoOperator resourceInfoOperator, SplitConfig splitConfig) {
        // createItemView runs before super, so a null operator or config fails its checks before
        // the superclass constructor or the field assignments run.
        super(createItemView(layoutInflater, resourceInfoOperator, splitConfig), 0);
        this.resourceInfoOperator = resourceInfoOperator;
        this.swipeItemManager = splitConfig;
    }

    private static LinearLayout createItemView(LayoutInflater inflater, ResourceInfoOperator resourceInfoOperator, SplitConfig swipeItemMangerImpl) {
        Intrinsics.checkNotNullParameter(resourceInfoOperator, "resourceInfoOperator");
        Intrinsics.checkNotNullParameter(swipeItemMangerImpl, "swipeItemMangerImpl");
        Context context = inflater.getContext();
        Intrinsics.checkNotNull(context);
        // Sizes are dp converted to pixels and truncated to int: row height 123, delete panel
        // width 86, icon 22.5 by 20.
        int i = (int) DensityConverter.toPx(context, 123.0f);
        int i2 = (int) DensityConverter.toPx(context, 86.0f);
        int i3 = (int) DensityConverter.toPx(context, 22.5f);
        int i4 = (int) DensityConverter.toPx(context, 20.0f);
        LinearLayout linearLayout = new LinearLayout(context);
        // -1 is MATCH_PARENT, and orientation 0 below is HORIZONTAL.
        linearLayout.setLayoutParams(new ViewGroup.LayoutParams(-1, i));
        linearLayout.setOrientation(0);
        SwipeLayout swipeLayout = new SwipeLayout(context, null);
        swipeLayout.setId(R.id.swipelayout);
        // -2 is WRAP_CONTENT, so the height follows the children, which both get the full row
        // height.
        swipeLayout.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        LinearLayout linearLayout2 = new LinearLayout(context);
        linearLayout2.setBackgroundColor(context.getColor(R.color.colorLightPrimary));
        // 17 is Gravity.CENTER, which centers the delete icon in its panel.
        linearLayout2.setGravity(17);
        ImageView imageView = new ImageView(context);
        imageView.setId(R.id.item_delete_iv);
        imageView.setImageResource(R.drawable.main_item_delete_ic);
        linearLayout2.addView(imageView, new LinearLayout.LayoutParams(i3, i4));
        // Gravity 5 is Gravity.RIGHT, which pins the 86 dp delete panel to the right edge.
        swipeLayout.addView(linearLayout2, new FrameLayout.LayoutParams(i2, i, 5));
        ComposeView composeView = new ComposeView(context, null, 6);
        composeView.setId(R.id.action_item_compose);
        swipeLayout.addView(composeView, new FrameLayout.LayoutParams(-1, i));
        linearLayout.addView(swipeLayout);
        return linearLayout;
    }

    @Override
    public final void drawData(Object t) {
        Intrinsics.checkNotNullParameter(t, "t");
    }

    @Override
    public final void drawDataWithIndex(Object t, int position) {
        Intrinsics.checkNotNullParameter(t, "t");
        // Items that are not ResourceInfo are ignored, and nothing in the row is rebound.
        ResourceInfo resourceInfo = t instanceof ResourceInfo ? (ResourceInfo) t : null;
        if (resourceInfo != null) {
            View viewFindViewById = this.itemView.findViewById(R.id.action_item_compose);
            Intrinsics.checkNotNullExpressionValue(viewFindViewById, "findViewById(...)");
            ComposeView composeView = (ComposeView) viewFindViewById;
            composeView.setViewCompositionStrategy(CompositionStrategy.defaultStrategy);
            composeView.setContent(ComposableLambdaKt.composableLambdaInstance(1824100100, true, new ResourceInfoContent(resourceInfo, 1)));
            ((SwipeLayout) this.itemView.findViewById(R.id.swipelayout)).setShowMode(ShowMode.PullOut);
            ((SwipeLayout) this.itemView.findViewById(R.id.swipelayout)).getSurfaceView().setOnClickListener(new ResourceClickListener(this, resourceInfo, 0));
            // Both listeners are replaced on each bind with the same item; the surface listener
            // gets 0 and the delete icon gets 1.
            this.itemView.findViewById(R.id.item_delete_iv).setOnClickListener(new ResourceClickListener(this, resourceInfo, 1));
            SplitConfig swipeItemManager = this.swipeItemManager;
            ((CompositionStrategy) swipeItemManager.strategy).getClass();
            View view = this.itemView;
            SwipeLayout swipeLayout = (SwipeLayout) view.findViewById(R.id.swipelayout);
            if (swipeLayout == null) {
                throw new IllegalStateException("can not find SwipeLayout in target view");
            }
            // The SwipeTag stored under the swipelayout id shows that this view already has its
            // swipe helpers, which keeps rebinding from adding duplicates.
            Object tag = swipeLayout.getTag(R.id.swipelayout);
            if (tag == null) {
                // First bind: attach listeners and remember them in the view's tag
                SwipeCallback swipeCallback = new SwipeCallback(swipeItemManager, position);
                CountedRef countedRef = new CountedRef(swipeItemManager, position);
                swipeLayout.listeners.add(countedRef);
                // callbacks is created on first use, while listeners is used directly.
                if (swipeLayout.callbacks == null) {
                    swipeLayout.callbacks = new ArrayList();
                }
                swipeLayout.callbacks.add(swipeCallback);
                SwipeTag swipeTag = new SwipeTag();
                swipeTag.countedRef = countedRef;
                swipeTag.callback = swipeCallback;
                swipeLayout.setTag(R.id.swipelayout, swipeTag);
                ((HashSet) swipeItemManager.swipeLayouts).add(swipeLayout);
                return;
            }
            // Recycled view: only update the bound position
            SwipeTag swipeTag2 = (SwipeTag) tag;
            // Both helpers hold the adapter position, so a recycled view must move them to its new
            // position.
            swipeTag2.countedRef.position = position;
            swipeTag2.callback.position = position;
        }
    }
}
