/*
 * Lazily supplies one of two child views of a RecommendTabView, chosen by kind: the view with id
 * tab_title for kind 0, and the view with id tab_selected_iv for any other kind.
 */
package com.callevex.android.inner;

import kotlin.jvm.functions.Function0;
import com.alnedex.android.page.ijkplayer.widget.RecommendTabView;
import com.brinotia.pieces.R;

public final class TabViewProvider implements Function0 {
    public final int kind;
    public final RecommendTabView view;

    public TabViewProvider(RecommendTabView view, int i) {
        kind = i;
        this.view = view;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                TabViewCompanion companion = RecommendTabView.Companion;
                // findViewById searches the view hierarchy on every call and returns null when no
                // view has that id.
                return view.findViewById(R.id.tab_title);
            default:
                companion = RecommendTabView.Companion;
                return view.findViewById(R.id.tab_selected_iv);
        }
    }
}
