/*
 * Wraps UserActionActivity lookups as a BooleanProvider, so each lookup runs only when invoke is
 * called. Nothing is cached, so every call repeats the lookup.
 */
package com.callevex.android.inner;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.ui.platform.ComposeView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alnedex.android.page.user.user.action.UserActionActivity;
import com.brinotia.pieces.R;

/**
 * One class covers several lookups, chosen by viewIndex. Indices 0 to 4 look up views by id, and a
 * layout view of a different type fails the cast. Any other index loads skeleton types and returns
 * Unit.INSTANCE.
 */
public final class UserActionViewLookup implements BooleanProvider {
    public final int viewIndex;
    public final UserActionActivity activity;

    public UserActionViewLookup(UserActionActivity activity, int viewIndex) {
        this.viewIndex = viewIndex;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        int viewIndex = this.viewIndex;
        UserActionActivity activity = this.activity;
        switch (viewIndex) {
            case 0:
                UserActionActivityCompanion companion = UserActionActivity.Companion;
                // Index 0 returns the found view without a cast, so any view type is accepted, and
                // null comes back if the id is not in the layout.
                return activity.findViewById(R.id.status_bar_place_holder);
            case 1:
                UserActionActivityCompanion companion2 = UserActionActivity.Companion;
                return (ComposeView) activity.findViewById(R.id.action_bar);
            case 2:
                UserActionActivityCompanion companion3 = UserActionActivity.Companion;
                return (SwipeRefreshLayout) activity.findViewById(R.id.swipe_refresh_layout);
            case 3:
                UserActionActivityCompanion companion4 = UserActionActivity.Companion;
                return (ComposeView) activity.findViewById(R.id.empty_view);
            case 4:
                UserActionActivityCompanion companion5 = UserActionActivity.Companion;
                return (ComposeView) activity.findViewById(R.id.net_exception_hint);
            default:
                // The skeleton proxy must be set before an index outside 0 to 4 is invoked. If it
                // is null, the Kotlin runtime throws UninitializedPropertyAccessException naming
                // mSkeletonListProxy, and the throw on the following line is never reached.
                TagListHolder tagListHolder = activity.skeletonListProxy;
                if (tagListHolder != null) {
                    tagListHolder.loadSkeletonTypes();
                    return Unit.INSTANCE;
                }
                Intrinsics.throwUninitializedPropertyAccessException("mSkeletonListProxy");
                throw null;
        }
    }
}
