/*
 * Pages a dialog's bean list into a pager. Each page is a Compose view built from a bean by the
 * holder's chooser. `instantiateItem` builds the view, adds it to the container and returns a
 * `PageHolder` that pairs the view with its bean. The other overrides use that key:
 * `isViewFromObject` matches it to its view, `getItemPosition` finds its bean again after the list
 * changes, and `destroyItem` removes its view. The page count and every lookup read `holder.beans`
 * live, so changes to that list show up once the pager asks again.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ComposeView;

import com.alnedex.android.direct.service.bean.user.FissionBean;

import java.util.ArrayList;

public final class FissionPagerAdapter extends BasePagerAdapter {

    /**
     * Source of both the bean list and the chooser; it is read on each call, never cached.
     */
    public final DialogViewHolder holder;

    public FissionPagerAdapter(DialogViewHolder dialogViewHolder) {
        this.holder = dialogViewHolder;
    }

    /**
     * Keys that are not a `PageHolder` are ignored, so nothing is removed for them.
     */
    @Override
    public final void destroyItem(ViewGroup container, int i, Object object) {
        Intrinsics.checkNotNullParameter(object, "object");
        PageHolder pageHolder = object instanceof PageHolder ? (PageHolder) object : null;
        if (pageHolder != null) {
            container.removeView(pageHolder.view);
        }
    }

    @Override
    public final int getCount() {
        // Assumes `beans` is an `ArrayList`; any other list type fails this cast.
        return ((ArrayList) this.holder.beans).size();
    }

    /**
     * A bean still in the list keeps its current index, so a page follows its bean after
     * reordering. A missing bean, or a non-`PageHolder` key, falls back to the base adapter's
     * answer.
     */
    @Override
    public final int getItemPosition(Object object) {
        Intrinsics.checkNotNullParameter(object, "object");
        PageHolder pageHolder = object instanceof PageHolder ? (PageHolder) object : null;
        if (pageHolder != null) {
            int indexOf = ((ArrayList) this.holder.beans).indexOf(pageHolder.bean);
            if (indexOf >= 0) {
                return indexOf;
            }
        }
        return super.getItemPosition(object);
    }

    /**
     * Only `FissionBean`s of type 1 or 2 produce a page. Type 1 passes `true` and a click handler
     * of kind 0; type 2 passes `false` and kind 1.
     */
    @Override
    public final Object instantiateItem(ViewGroup viewGroup, int i) {
        DialogViewHolder dialogViewHolder = this.holder;
        PayWayChooser payWayChooser = (PayWayChooser) dialogViewHolder.chooser;
        LayoutInflater inflateLayout = StringFormatUtils.inflateLayout(viewGroup, "from(...)");
        ArrayList arrayList = (ArrayList) dialogViewHolder.beans;
        Object obj = arrayList.get(i);
        Intrinsics.checkNotNullParameter(obj, "bean");
        if (obj instanceof FissionBean) {
            FissionBean fissionBean = (FissionBean) obj;
            int type = fissionBean.getType();
            if (type == 1 || type == 2) {
                ComposeView composeView;
                if (type == 1) {
                    composeView = PayWayChooser.createComposeView(inflateLayout, fissionBean, true, new BeanClickHandler(payWayChooser, obj, 0));
                } else {
                    composeView = PayWayChooser.createComposeView(inflateLayout, fissionBean, false, new BeanClickHandler(payWayChooser, obj, 1));
                }
                PageHolder pageHolder = new PageHolder(composeView, arrayList.get(i));
                // The two -1 arguments are MATCH_PARENT, so the page fills the container.
                viewGroup.addView(composeView, -1, -1);
                return pageHolder;
            }
        }
        // Any other bean class, or a `FissionBean` whose type is not 1 or 2, aborts instantiation
        // with a checked `Exception` thrown undeclared.
        throw sneakyThrow(new Exception("unsupport bean :".concat(obj.getClass().getName())));
    }

    /**
     * For a `PageHolder` key the match is on view equality. Any other key matches only when it
     * equals the view's tag.
     */
    @Override
    public final boolean isViewFromObject(View view, Object object) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(object, "object");
        PageHolder pageHolder = object instanceof PageHolder ? (PageHolder) object : null;
        return pageHolder != null ? pageHolder.view.equals(view) : Intrinsics.areEqual(view.getTag(), object);
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to `T` lets the checked throwable leave undeclared. The
        // `RuntimeException` return type lets callers write `throw`, although this method never
        // returns.
        throw (T) thrown;
    }
}
